/*
 * Contract for objects that can report whether they are currently expanded.
 */
package app.shopping.views;

public interface Expandable {
	public boolean isExpanded();
}
