package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Object to hold a simple value. For instance, when a integer needs to be return to represent in a RW attributes,
 * this classes is used.
 */

public class ScalarTO extends ResultBeanItem {
    private static final long serialVersionUID = -5250880302611210563L;
    private final Attribute attribute;

/**
     * Creates a new <code>ScalarTO</code> instance.
     *
     * @param value the value
     * @param attribute the attribute
     */
    public ScalarTO(Object value, Attribute attribute) {
	// The value is kept in the inherited attribute map under this attribute. getValue reads it
	// back with the same key.
	super.setAttribute(attribute, value) ;
	this.attribute = attribute;
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public Object getValue() {
    	return super.getAttribute(this.attribute);
    }
    
    /**
     * Get Attribute LiteralType
     * @return LiteralType
     */
    public LiteralType getType(){
    	// Gives null rather than failing when no attribute was supplied.
    	if(this.attribute == null){
    		return null;
    	}else{
    		return this.attribute.getLiteralType();
    	}
    }
}
