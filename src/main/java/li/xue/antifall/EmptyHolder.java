/*
 * An empty public class with no fields or methods.
 */
package li.xue.antifall;

public class EmptyHolder {

}
