package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanVisitor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

/**
 * <p>
 * <code>IResultBeanVisitor</code> implementation that transforms a
 * <code>IResultBean</code> into a <code>VOTable<code> by <code>XSLT</code> transformation.
 * <p>
 * If <code>visitException</code> is set, calling <code>saveDocument</code> will throw an
 * <code>IllegalStateException</code>.
 *
 * It uses XSLT to change from the intermediate XML file to VOTABLE format
 *  (see the votable.xsl resource in this package)
 *
 */
public class VOTableSaveResultsVisitor implements IResultBeanVisitor {

    private Transformer transformer;
    private String srcFile;
    private Throwable visitException;

    /** The log. */
    protected Logger log = Logger.getLogger(VOTableSaveResultsVisitor.class.getName());

    /**
     * Visit.
     *
     * @param resultBean the result bean
     */
    public void visit(IResultBean resultBean) {
    	
    	// First the bean is written as plain XML to a file. saveDocument then runs the stylesheet
    	// over that file.
    	XMLSaveResultsVisitor xmlVisitor = new XMLSaveResultsVisitor();
    	xmlVisitor.visit(resultBean);
    	try {
    		// The intermediate file is always written to the temporary directory
    		// and is deleted when the JVM exits.
    		String randomFile = Long.toString(System.currentTimeMillis()) + ".xml";
            this.srcFile = System.getProperty("java.io.tmpdir");
            // This avoids a doubled separator when tmpdir already ends with one.
            if(this.srcFile.endsWith(System.getProperty("file.separator"))){
            	this.srcFile = this.srcFile+randomFile;
            }else{
            	this.srcFile = this.srcFile+System.getProperty("file.separator")+randomFile;
            }
            xmlVisitor.saveDocument(this.srcFile);
            new File(this.srcFile).deleteOnExit();
		} catch (FileNotFoundException e) {
			this.log.info(e.getMessage(), e);
			// The failure is stored instead of thrown; saveDocument reports it later as an
			// IllegalStateException.
			this.visitException = e;
			return;
		}
      
	    // The stylesheet is compiled on the first visit and the transformer is reused afterwards.
	    if (this.transformer == null) {
		    TransformerFactory tFactory = TransformerFactory.newInstance();
		    try {
				URL styleSheetUrl = 
					VOTableSaveResultsVisitor.class.getResource("/esac/archive/absi/modules/common/resultbean/votable.xsl");
				Source styleSheet = new StreamSource(styleSheetUrl.toString());
				this.transformer = tFactory.newTransformer(styleSheet);
			} catch (TransformerConfigurationException e) {
				this.log.info(e.getMessage(), e);
				this.visitException = e;
				return;
			}
	    }
	    // A successful visit clears an earlier failure so that saveDocument can proceed.
	    if (this.visitException != null)
	    	this.visitException = null;
    }

    /**
     * Save document.
     *
     * @param dstFile the dst file
     *
     * @throws FileNotFoundException the file not found exception
     */
    public void saveDocument(String dstFile) throws FileNotFoundException {
    	// visit must have run first. Its stored failure is rethrown with the original message and
    	// stack trace.
    	if (this.visitException != null) {
    		IllegalStateException exc = new IllegalStateException(this.visitException.getMessage());
    		exc.setStackTrace(this.visitException.getStackTrace());
    		throw exc;
    	}
		Source in = new StreamSource(srcFile);
		FileOutputStream out = new FileOutputStream(dstFile);
		try {
			// Reads the intermediate file written by visit; transformation errors are converted
			// like visit failures.
			this.transformer.transform(in, new StreamResult(out));
		} catch (TransformerException e) {
			this.log.info(e.getMessage(), e);
    		IllegalStateException exc = new IllegalStateException(e.getMessage());
    		exc.setStackTrace(e.getStackTrace());
    		throw exc;
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
    }

}
