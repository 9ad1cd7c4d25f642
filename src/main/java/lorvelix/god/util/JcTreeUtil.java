package lorvelix.god.util;

import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.tree.TreeMaker;
import com.sun.tools.javac.util.Names;

/**
 * Builds javac trees for GenTraceProcessor with the TreeMaker and Names of the current compilation.
 */
public class JcTreeUtil {
    private final Names names;
    private final TreeMaker treeMaker;

    public JcTreeUtil(Names names, TreeMaker treeMaker) {
        this.names = names;
        this.treeMaker = treeMaker;
    }

    public TreeMaker getTreeMaker() {
        return treeMaker;
    }

    /**
     * Turns a dotted name such as "a.b.c" into the expression tree that names it: the identifier a,
     * then one member select for each further part.
     */
    public JCTree.JCExpression memberAccess(String components) {
        String[] parts = components.split("\\.");
        JCTree.JCExpression expr = treeMaker.Ident(names.fromString(parts[0]));
        for (int i = 1; i < parts.length; i++) {
            expr = treeMaker.Select(expr, names.fromString(parts[i]));
        }
        return expr;
    }
}
