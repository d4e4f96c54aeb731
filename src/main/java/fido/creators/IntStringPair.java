package fido.creators;

import android.os.Parcelable;

/**
 * A text (field 2) with a boxed integer (field 3) that stays null when absent.
 */
public final class IntStringPair {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(10);

    public final String text;
    public final Integer number;

    public IntStringPair(String text, Integer number) {
        this.text = text;
        this.number = number;
    }
}
