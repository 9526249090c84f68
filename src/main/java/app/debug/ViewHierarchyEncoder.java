/*
 * Serializes a live view tree to an XML file: dumpHierarchy opens the file and a single hierarchy
 * element, then writeNode recurses depth-first, writing one nested node element per view with its
 * text, ids, state flags and screen bounds. resourceName and toText turn ids and nullable text
 * into strings, so every attribute always gets a value. Errors are logged and never thrown to the
 * caller.
 */
package app.debug;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.vivo.website.core.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class ViewHierarchyEncoder {

    /**
     * Deletes and recreates output, so each call replaces the previous dump. Success or failure
     * shows only in the log.
     */
    public static void dumpHierarchy(View root, File output){
        FileOutputStream fos = null;
        try{
            if(output.exists()){
                output.delete();
            }
            output.createNewFile();
            fos = new FileOutputStream(output);
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(fos,"UTF-8");
            serializer.startDocument("UTF-8",true);
            serializer.startTag("","hierarchy");
            serializer.attribute("","rotation","0");
            // The root gets index 0; each child gets its position within its own parent.
            writeNode(serializer,root,0);
            serializer.endTag("","hierarchy");
            serializer.endDocument();
            fos.close();
            LogUtils.info("ViewHierarchyEncoder","Hierarchy dumped to "+output.getAbsolutePath());
        }catch (Exception e){
            LogUtils.errorWithThrowable("ViewHierarchyEncoder","Failed to dump hierarchy",e);
            if(fos!=null){
                try{
                    fos.close();
                }catch (IOException ignored){
                }
            }
        }
    }

    private static void writeNode(XmlSerializer serializer, View view, int index) throws IOException {
        serializer.startTag("","node");
        serializer.attribute("","index",String.valueOf(index));
        CharSequence text = null;
        // Only TextView and its subclasses supply text; other views get an empty text attribute.
        if(view instanceof TextView){
            text = ((TextView)view).getText();
        }
        serializer.attribute("","text",toText(text));
        serializer.attribute("","resource-id",resourceName(view,view.getId()));
        serializer.attribute("","class",view.getClass().getName());
        serializer.attribute("","package",view.getContext().getPackageName());
        serializer.attribute("","content-desc",toText(view.getContentDescription()));
        boolean checkable = view instanceof Checkable;
        serializer.attribute("","checkable",String.valueOf(checkable));
        // The cast runs only after the Checkable test passes; every other view reports false.
        serializer.attribute("","checked",String.valueOf(checkable &&((Checkable)view).isChecked()));
        serializer.attribute("","clickable",String.valueOf(view.isClickable()));
        serializer.attribute("","enabled",String.valueOf(view.isEnabled()));
        serializer.attribute("","focusable",String.valueOf(view.isFocusable()));
        serializer.attribute("","focused",String.valueOf(view.isFocused()));
        serializer.attribute("","scrollable",String.valueOf(view.isScrollContainer()));
        serializer.attribute("","long-clickable",String.valueOf(view.isLongClickable()));
        serializer.attribute("","password",String.valueOf(false));
        serializer.attribute("","selected",String.valueOf(view.isSelected()));
        Rect rect = new Rect();
        // Coordinates are screen-global; e.g. left 0, top 72, right 1080, bottom 240 is written as
        // [0,72][1080,240].
        view.getGlobalVisibleRect(rect);
        serializer.attribute("","bounds",
                String.format("[%d,%d][%d,%d]",
                        rect.left,
                        rect.top,
                        rect.right,
                        rect.bottom
                )
        );
        int accessibilityTraversalBefore = view.getAccessibilityTraversalBefore();
        int accessibilityTraversalAfter = view.getAccessibilityTraversalAfter();
        // Traversal attributes appear only when set, and their ids are named through resourceName.
        if (accessibilityTraversalBefore != View.NO_ID) {
            serializer.attribute("", "accessibilityTraversalBefore", resourceName(view,accessibilityTraversalBefore));
        }

        if (accessibilityTraversalAfter != View.NO_ID) {
            serializer.attribute("", "accessibilityTraversalAfter", resourceName(view,accessibilityTraversalAfter));
        }
        if(view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for(int i=0;i<count;i++){
                writeNode(serializer,viewGroup.getChildAt(i),i);
            }
        }
        serializer.endTag("","node");
    }

    /**
     * Gives the package:type/entry name of id. NO_ID and 0 yield an empty string; an id with no
     * resource entry, such as a generated one, yields its decimal value.
     */
    private static String resourceName(View view, int id) {
        if(id==View.NO_ID || id==0){
            return "";
        }
        try{
            return view.getResources().getResourceName(id);
        }catch (Resources.NotFoundException e){
            return String.valueOf(id);
        }
    }

    /**
     * null becomes an empty string; anything else uses toString.
     */
    private static String toText(Object text) {
        return text==null?"":text.toString();
    }
}
