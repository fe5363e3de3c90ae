package esac.archive.absi.interfaces.common.entitymodel;

import java.io.Serializable;

/**
 * A named attribute of an item, with its units ("" when it has none) and its kind of value.
 */
public class Attribute implements Serializable {

	private static final long serialVersionUID = 1L;
	private final String completeName;
	private final String units;
	private final LiteralType literalType;

	public Attribute(String completeName, String units, LiteralType literalType) {
		this.completeName = completeName;
		this.units = units;
		this.literalType = literalType;
	}

	public String getCompleteName() {
		return completeName;
	}

	public String getUnits() {
		return units;
	}

	public LiteralType getLiteralType() {
		return literalType;
	}
}
