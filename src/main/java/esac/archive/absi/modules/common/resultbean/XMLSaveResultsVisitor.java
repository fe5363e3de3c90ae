package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanVisitor;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.ecs.xml.XML;
import org.apache.ecs.xml.XMLDocument;

/**
 * <p>
 * IResultBeanVisitor which saves the <code>IResultBean</code> into a XML
 * (Extensible Markup Language) <code>XMLDocument</code>.
 * <p>
 * After calling <code>visit(resultBean)</code>, calling <code>getDocument()</code> will return
 * <code>XMLDocument</code> object with <code>IResultBeanVisitor</code> translation to XML. The user is
 * then able to save it or add other elements if necessary.
 */
public class XMLSaveResultsVisitor implements IResultBeanVisitor {

	protected static final String RESULT_BEAN_TAG = "ResultBean";
	protected static final String RESULT_BEAN_ITEM_TAG = "ResultBeanItem";
	protected static final String ITEM_TAG = "item";
	protected static final String NAME_ATTRIBUTE_TAG = "name";
	protected static final String VALUE_ATTRIBUTE_TAG = "value";
	protected static final String UNIT_ATTRIBUTE_TAG = "unit";
    protected static final String DATA_TYPE_ATTRIBUTE_TAG = "type";
	
	protected XMLDocument xmlDocument;
	protected XML mainItem;

	public XMLSaveResultsVisitor() {
		this.xmlDocument = new XMLDocument();
		// The root element always exists, so an empty bean still gives a document with an empty
		// root.
		this.mainItem = new XML(RESULT_BEAN_TAG);
		this.xmlDocument.addElement(this.mainItem);
	}

	public XMLDocument getDocument() {
		return this.xmlDocument;
	}

	public void saveDocument(String file) throws FileNotFoundException {
		FileOutputStream fos = new FileOutputStream(file);
		try {
			this.getDocument().output(fos);
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
	}

	public void visit(IResultBean resultBean) {

		// An empty bean leaves the root element with no children.
		if (resultBean.size() <= 0)
			return;

		Iterator it = resultBean.getResultBeanItems().iterator();
		while (it.hasNext()) {
			// Every item must be a ResultBeanItem, or this cast fails.
			ResultBeanItem item = (ResultBeanItem) it.next();
			XML xmlItem = new XML(RESULT_BEAN_ITEM_TAG);
			this.buildElement(item, xmlItem);
			this.mainItem.addElement(xmlItem);
		}
	}

	protected void buildElement(ResultBeanItem resultBeanItem, XML xmlItem) {
		Map itemAttributes = resultBeanItem.getAttributes();
		if (itemAttributes == null)
			return;
		Iterator keys = itemAttributes.keySet().iterator();

		while (keys.hasNext()) {
			Attribute key = (Attribute) keys.next();
			Object value = itemAttributes.get(key);
			// Entries with a null key or value produce no element.
			if (key == null || value == null)
				continue;
			
			// '&' becomes "&amp;" first, as Apache ECS leaves it as it is.
			if (value.toString().indexOf("&") != -1)
				value = value.toString().replace("&", "&amp;");
			// Each pass replaces the first '<' with "&lt;", so "a<b<c" becomes "a&lt;b&lt;c". The
			// loop ends because the replacement has no '<'. A value containing '<' must be a
			// String for the cast.
			while(value.toString().indexOf("<")!=-1){
			    value = ((String)value).substring(0, ((String)value).indexOf("<"))+"&lt;"+
			    ((String)value).substring(((String)value).indexOf("<")+1, ((String)value).length());
            }
			
			XML item = new XML(ITEM_TAG);
			
			item.addAttribute(NAME_ATTRIBUTE_TAG, key.getCompleteName());
			item.addAttribute(VALUE_ATTRIBUTE_TAG, value);
			item.addAttribute(UNIT_ATTRIBUTE_TAG, key.getUnits());
            item.addAttribute(DATA_TYPE_ATTRIBUTE_TAG, key.getLiteralType());
			xmlItem.addElement(item);
		}

		// Children become nested ResultBeanItem elements, after the parent's own item elements, to
		// any depth.
		if (resultBeanItem.hasChildren()) {
			// more internal elements? Recursivity!
			Iterator childrenIt = resultBeanItem.getChildren().iterator();
			while (childrenIt.hasNext()) {
				XML xmlChild = new XML(RESULT_BEAN_ITEM_TAG);
				this.buildElement((ResultBeanItem) childrenIt.next(), xmlChild);
				xmlItem.addElement(xmlChild);
			}
		}
	}
}
