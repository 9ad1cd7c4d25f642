package lorvelix.god;

import com.sun.tools.javac.model.JavacElements;
import com.sun.tools.javac.processing.JavacProcessingEnvironment;
import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.tree.TreeMaker;
import com.sun.tools.javac.util.Context;
import com.sun.tools.javac.util.List;
import com.sun.tools.javac.util.Names;

import lorvelix.god.annotation.GenTraceId;
import lorvelix.god.util.JcTreeUtil;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

/**
 * @see GenTraceId
 */
@SupportedAnnotationTypes("lorvelix.god.annotation.GenTraceId")
@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class GenTraceProcessor extends AbstractProcessor {
    private JcTreeUtil treeUtil;
    private Messager messager;
    /**
     * The JavacElements type is an internal compiler type, used to look up the tree of an element
     */
    private JavacElements elementUtils;

    @Override
    public void init(ProcessingEnvironment processingEnv) {
        // serialize initialization across processor instances
        synchronized (GenTraceProcessor.class) {
            super.init(processingEnv);
            messager = processingEnv.getMessager();
            //give the compiler context to JcTreeUtil to initialize TreeMaker
            Context context = ((JavacProcessingEnvironment) processingEnv).getContext();
            // This cast and the one above succeed only when running inside javac.
            elementUtils = (JavacElements) processingEnv.getElementUtils();
            // TreeMaker and Names are tied to this compilation's context, so trees built with them
            // belong to the same compiler run.
            treeUtil = new JcTreeUtil(Names.instance(context), TreeMaker.instance(context));
        }
    }

    /**
     * modify method decl implement
     */
    @Override
    public synchronized boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        //first, to find all methods annotated with GenTraceId
        Set<? extends Element> set = roundEnv.getElementsAnnotatedWith(GenTraceId.class);
        set.forEach(element -> {
            System.out.println("GodAptTools GenTraceId element:" + element);
            GenTraceId traceIdAnnotation = element.getAnnotation(GenTraceId.class);
            String methodName = element.getSimpleName().toString();
            // Enclosing class name joined with the method name, e.g. "lorvelix.god.Foo" and "bar"
            // give "lorvelix.god.Foo.bar".
            String className = element.getEnclosingElement().toString();
            enhanceMethodDecl(
                    elementUtils.getTree(element),
                    traceIdAnnotation,
                    className + "." + methodName
            );
        });
        // Returning true claims GenTraceId, so later processors are not offered it.
        return true;
    }

    private JCTree.JCMethodDecl enhanceMethodDecl(JCTree jcTree, GenTraceId annotation, String methodName) {
        // The cast relies on the annotation's METHOD target; getTree yields a tree only for
        // elements compiled from source in this run.
        JCTree.JCMethodDecl jcMethodDecl = (JCTree.JCMethodDecl) jcTree;
        // Abstract, interface and native methods have no body to put the call in; leave them as they are.
        if (jcMethodDecl.body == null) {
            return jcMethodDecl;
        }

        //Code statement generating trace id
        final JCTree.JCExpressionStatement genIdStat = treeUtil.getTreeMaker().Exec(
                treeUtil.getTreeMaker().Apply(
                        List.nil(),
                        //retrieve direct method expression
                        treeUtil.memberAccess("lorvelix.god.util.HookUtil.includeTraceBlock"),
                //pass key to method
                    List.of(
                            treeUtil.getTreeMaker().Literal(annotation.key())
                    )));

        // The original body is kept whole as a nested block after the call, so the call runs first
        // and the body's local variables keep their own scope.
        jcMethodDecl.body = treeUtil.getTreeMaker().Block(0, List.of(genIdStat, jcMethodDecl.body));
        return jcMethodDecl;
    }
}
