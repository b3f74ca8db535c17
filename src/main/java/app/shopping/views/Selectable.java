/*
 * Contract for objects that can report whether they are currently selected.
 */
package app.shopping.views;

public interface Selectable {
	public boolean isSelected();
}
