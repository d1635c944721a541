/*
 * Holds one shared boxed Boolean constant whose value is false.
 */
package app.flags;

public class Defaults {

    public static final Boolean FALSE_VALUE = Boolean.valueOf(false);

}
