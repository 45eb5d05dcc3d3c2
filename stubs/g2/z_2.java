// Stub: the target type of ViewUtils' unsupported slide-offset hooks; no members are used (README, stubs/).
package g2;

public class z_2 {
}
