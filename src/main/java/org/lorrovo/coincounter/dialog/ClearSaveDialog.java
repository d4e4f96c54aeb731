/*
 * Declares an empty class with no fields or methods.
 */
package org.lorrovo.coincounter.dialog;

public class ClearSaveDialog {
}
