/*
 * Checks the XML and VOTable export visitors end to end. Each test builds a bean, lets a visitor
 * walk it through accept, writes the result with saveDocument into a JUnit temporary folder and
 * parses the file back with a namespace-aware DOM parser. The tests assert on elements and
 * attributes, not on the exact text. The last two tests check that the VOTable export releases its
 * file handles and that a temp-folder problem met during accept is only reported by saveDocument.
 */
package esac.archive.absi.modules.common.resultbean;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ExportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The empty units of name matter: the VOTable test expects no unit attribute on its FIELD,
	 * while mag carries "mag".
	 */
	private final Attribute name = new Attribute("name", "", LiteralType.TEXT);
	private final Attribute mag = new Attribute("mag", "mag", LiteralType.DOUBLE);

	/**
	 * Builds two top-level items: one with a value that needs escaping, a null-valued attribute
	 * and one child item, and then a ScalarTO.
	 */
	private ResultBean twoItems() {
		ResultBean bean = new ResultBean();
		ResultBeanItem star = new ResultBeanItem();
		star.setAttribute(name, "a<b<c&d");
		star.setAttribute(mag, 1.5);
		// The XML test expects this null value to be left out: 4 item elements, two from the star,
		// one from its child and one from the scalar.
		star.setAttribute(new Attribute("note", "", LiteralType.TEXT), null);
		new ResultBeanItem(star).setAttribute(name, "child");
		bean.addItem(star);
		bean.addItem(new ScalarTO("second", name));
		return bean;
	}

	private Element read(File file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(file).getDocumentElement();
	}

	@Test
	public void xmlExportNestsChildrenEscapesAndSkipsNulls() throws Exception {
		XMLSaveResultsVisitor visitor = new XMLSaveResultsVisitor();
		twoItems().accept(visitor);
		File file = folder.newFile("bean.xml");
		visitor.saveDocument(file.getPath());
		// The in-memory document's text must show the value escaped inside single quotes, even
		// though the parsed file gives the raw string back.
		assertTrue(visitor.getDocument().toString().contains("value='a&lt;b&lt;c&amp;d'"));

		Element root = read(file);
		assertEquals("ResultBean", root.getTagName());
		NodeList items = root.getElementsByTagName("item");
		assertEquals(4, items.getLength());
		Element first = (Element) items.item(0);
		assertEquals("name", first.getAttribute("name"));
		assertEquals("a<b<c&d", first.getAttribute("value"));
		assertEquals("TEXT", first.getAttribute("type"));
		assertEquals("mag", ((Element) items.item(1)).getAttribute("unit"));
		// The root's first child is the star; the first ResultBeanItem below it is the child
		// created in twoItems.
		Element child = (Element) ((Element) root.getFirstChild()).getElementsByTagName("ResultBeanItem").item(0);
		assertEquals("child", ((Element) child.getFirstChild()).getAttribute("value"));
		// Three ResultBeanItem elements are expected: the star, its child and the scalar.
		assertEquals(3, root.getElementsByTagName("ResultBeanItem").getLength());
	}

	@Test
	public void xmlExportOfEmptyBeanIsEmptyRoot() throws Exception {
		XMLSaveResultsVisitor visitor = new XMLSaveResultsVisitor();
		new ResultBean().accept(visitor);
		File file = folder.newFile("empty.xml");
		visitor.saveDocument(file.getPath());
		assertFalse(read(file).hasChildNodes());
	}

	@Test
	public void voTableHasFieldsAndOneRowPerItem() throws Exception {
		VOTableSaveResultsVisitor visitor = new VOTableSaveResultsVisitor();
		twoItems().accept(visitor);
		File file = folder.newFile("bean.vot");
		visitor.saveDocument(file.getPath());

		Element root = read(file);
		// The root must be in the VOTable 1.3 namespace, so fields and rows are looked up inside
		// it.
		assertEquals("http://www.ivoa.net/xml/VOTable/v1.3", root.getNamespaceURI());
		NodeList fields = root.getElementsByTagName("FIELD");
		assertEquals(2, fields.getLength());
		assertEquals("char", ((Element) fields.item(0)).getAttribute("datatype"));
		assertFalse(((Element) fields.item(0)).hasAttribute("unit"));
		assertEquals("double", ((Element) fields.item(1)).getAttribute("datatype"));
		assertEquals("mag", ((Element) fields.item(1)).getAttribute("unit"));
		// Only top-level items become rows, so the child adds none. The scalar's row has "second"
		// and an empty cell for mag.
		assertEquals(2, root.getElementsByTagName("TR").getLength());
		NodeList cells = root.getElementsByTagName("TD");
		assertEquals("a<b<c&d", cells.item(0).getTextContent());
		assertEquals("1.5", cells.item(1).getTextContent());
		assertEquals("second", cells.item(2).getTextContent());
		assertEquals("", cells.item(3).getTextContent());
	}

	@Test
	public void exportsCloseTheirFiles() throws Exception {
		// On Linux, /proc/self/fd lists this process's open descriptors; elsewhere the test is
		// skipped. Counts are compared only from the second run, so resources opened once on first
		// use don't count as leaks.
		File fds = new File("/proc/self/fd");
		assumeTrue(fds.isDirectory());
		int open = -1;
		for (int run = 0; run < 3; run++) {
			VOTableSaveResultsVisitor visitor = new VOTableSaveResultsVisitor();
			twoItems().accept(visitor);
			visitor.saveDocument(folder.newFile().getPath());
			if (run > 0)
				assertEquals(open, fds.list().length);
			open = fds.list().length;
		}
	}

	@Test
	public void voTableReportsUnwritableTempFolder() throws Exception {
		// java.io.tmpdir points at a folder that doesn't exist only while accept runs, and is
		// restored in finally so later tests see the real value. The test expects accept to
		// succeed and saveDocument to throw, with the missing path in the message.
		String tmpdir = System.getProperty("java.io.tmpdir");
		VOTableSaveResultsVisitor visitor = new VOTableSaveResultsVisitor();
		try {
			System.setProperty("java.io.tmpdir", new File(folder.getRoot(), "missing").getPath());
			twoItems().accept(visitor);
		} finally {
			System.setProperty("java.io.tmpdir", tmpdir);
		}
		try {
			visitor.saveDocument(folder.newFile("never.vot").getPath());
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().contains("missing"));
		}
	}
}
