package esac.archive.absi.interfaces.common.entitymodel;

/**
 * The kinds of value an attribute holds.
 */
public enum LiteralType {
	TEXT, INTEGER, LONG, FLOAT, DOUBLE, BOOLEAN
}
