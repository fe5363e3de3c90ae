package esac.archive.absi.interfaces.common.resultbean;

/**
 * Visits a whole result bean, for instance to export it.
 */
public interface IResultBeanVisitor {

	void visit(IResultBean resultBean);
}
