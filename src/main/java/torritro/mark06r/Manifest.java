/*
 * Exposes one permission name as a string constant for other code to reference.
 */
package torritro.mark06r;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "torritro.mark06r.permission.C2D_MESSAGE";
  }
}
