/*
 * Runs the whole library from the caller's side, using the folder given as args[0]. It builds
 * three items, one child and one scalar. It then walks the bean's cursor, printing each item's
 * values and whether a caller-defined authorization visitor allows it. Last, it writes the XML and
 * VOTable exports through their visitors.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IAuthorizationVisitor;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

import java.io.File;

/**
 * Example of a caller: builds a bean, checks its items with its own authorization visitor and
 * writes the XML and VOTable exports into the folder given as argument.
 */
public class ResultBeanExample {

	public static void main(String[] args) throws Exception {
		File folder = new File(args[0]);
		folder.mkdirs();
		Attribute name = new Attribute("name", "", LiteralType.TEXT);
		Attribute ra = new Attribute("ra", "deg", LiteralType.DOUBLE);
		final Attribute visible = new Attribute("public", "", LiteralType.BOOLEAN);

		ResultBean bean = new ResultBean();
		String[] names = { "M31", "M42", "M45" };
		for (int i = 0; i < names.length; i++) {
			ResultBeanItem item = new ResultBeanItem();
			item.setAttribute(name, names[i]);
			// ra takes the values 10.7, 50.7 and 90.7 for i = 0, 1 and 2.
			item.setAttribute(ra, 10.7 + 40 * i);
			// Only M42 (i = 1) is marked not public.
			item.setAttribute(visible, i != 1);
			bean.addItem(item);
		}
		// M32 joins the first item as its child and is never passed to addItem, so bean.size()
		// stays at 4 (three items plus the scalar).
		new ResultBeanItem((ResultBeanItem) bean.getResultBeanItems().get(0)).setAttribute(name, "M32");
		bean.addItem(new ScalarTO(4, new Attribute("count", "", LiteralType.INTEGER)));
		bean.setPaginationRB(new PaginationRB(10, 1, bean.size()));

		IAuthorizationVisitor onlyPublic = new IAuthorizationVisitor() {
			public boolean isAuthorized(IResultBeanItem item) {
				// Only an explicit false refuses an item. Items without the attribute, whose value
				// comes back null, count as authorized.
				return !Boolean.FALSE.equals(((ResultBeanItem) item).getAttribute(visible));
			}
		};
		System.out.println(bean.getPaginationRB());
		// The cursor visits only top-level items. The child M32 appears only as part of its
		// parent.
		while (bean.hasNextItem()) {
			ResultBeanItem item = (ResultBeanItem) bean.nextItem();
			System.out.println(item.getAttributes().values() + " authorized: " + item.isAuthorized(onlyPublic));
		}

		XMLSaveResultsVisitor xml = new XMLSaveResultsVisitor();
		bean.accept(xml);
		File xmlFile = new File(folder, "results.xml");
		xml.saveDocument(xmlFile.getPath());
		System.out.println("XML written to " + xmlFile);

		VOTableSaveResultsVisitor votable = new VOTableSaveResultsVisitor();
		bean.accept(votable);
		File votFile = new File(folder, "results.vot");
		votable.saveDocument(votFile.getPath());
		System.out.println("VOTable written to " + votFile);
	}
}
