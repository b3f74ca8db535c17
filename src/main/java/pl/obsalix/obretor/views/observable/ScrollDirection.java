/*
 * Three states of a scroll: stopped, moving up, or moving down.
 */
package pl.obsalix.obretor.views.observable;

public enum ScrollDirection
{
	STOP,

	UP,

	DOWN
}
