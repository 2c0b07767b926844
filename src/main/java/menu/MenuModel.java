package menu;

/**
 * The menu that a MenuCallback hears; the bottom navigation passes none (null).
 */
public interface MenuModel {
}
