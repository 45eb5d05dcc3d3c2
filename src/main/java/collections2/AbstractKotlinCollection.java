/*
 * An empty abstract base that only ties its subclasses to the l_2 interface.
 */
package collections2;

import m4.l_2;

public abstract class AbstractKotlinCollection implements l_2 {
}
