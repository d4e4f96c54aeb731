package drawer;

/**
 * What the drawer tells its host: the drawer opened, or a drawer switch changed.
 */
public interface DrawerOpenListener {

    void onDrawerOpen();

    /** A drawer switch at the visible position was turned on or off. */
    void onToggleChanged(int position, boolean isChecked);
}
