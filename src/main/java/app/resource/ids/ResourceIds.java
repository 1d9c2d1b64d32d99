/*
 * Holds static int arrays of resource identifiers filled once in the static initializer. It also
 * holds the two styleable attribute arrays of the selectable button views, taken from R.styleable.
 */
package app.resource.ids;

public final class ResourceIds {
    public static final int[] sceneIds;
    public static final int[] colorIds;
    public static final int[] styleIds;
    public static final int[] dimenIds;
    public static final int[] stringIds;

    /** The attributes of the selectable buttons, as R.styleable declares them. */
    public static final int[] selectableButtonTextIds = com.quadatro.app.R.styleable.SelectableButton;

    public static final int[] selectableButtonIds = com.quadatro.app.R.styleable.SelectableButtonWithIcon;

    static {
        sceneIds = new int[]{
                2130903300
        };

        colorIds = new int[] {
                2130903417,
                2130903418,
                2130903419,
                2130903420,
                2130903421
        };

        styleIds = new int[] {
                2130903174,
                2130903175,
                2130903177,
                2130903995
        };

        dimenIds = new int[] {
                2130903176,
                2130903496
        };

        stringIds = new int [] {
                2130903812
        };
    }

}
