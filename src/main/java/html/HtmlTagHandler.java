/*
 * Android's Html calls handleTag only for tags it does not handle itself. On the first such call,
 * this handler swaps the reader's content handler for a wrapper around it, so anchor rewriting
 * applies to the rest of the parse.
 */
package html;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.ContentHandler;
import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {

    private volatile ContentHandler contentHandler;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The null check makes the swap happen only once per instance, which stops wrappers from
        // stacking on later tags.
        if (contentHandler == null) {
            contentHandler = xmlReader.getContentHandler();
            xmlReader.setContentHandler(new HtmlContentHandlerWrapper(contentHandler));
        }
    }
}
