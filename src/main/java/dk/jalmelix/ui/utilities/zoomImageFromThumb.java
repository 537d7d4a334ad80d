/*
 * Declares an empty class with no fields or methods.
 */
package dk.jalmelix.ui.utilities;

public class zoomImageFromThumb {

}
