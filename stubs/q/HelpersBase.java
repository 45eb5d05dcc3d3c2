// Stub: the empty base of kotlin's collection helper classes, under a short name (README, stubs/).
package q;

public abstract class HelpersBase {
}
