/*
 * Forwards every SAX callback unchanged to a wrapped ContentHandler, except the start of anchor
 * elements. When an "a" element has both a non-empty href and a non-empty native_href attribute,
 * href is overwritten with the native_href value before the element is passed on. The attributes
 * object is changed in place, so the wrapped handler sees the replaced link. Forwarding runs in a
 * finally block, so a failed rewrite is only logged and the element still reaches the wrapped
 * handler.
 */
package html;

import android.text.TextUtils;

import com.vivo.website.core.utils.LogUtils;

import org.ccil.cowan.tagsoup.AttributesImpl;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class HtmlContentHandlerWrapper implements ContentHandler {

    private volatile ContentHandler handler;


    public HtmlContentHandlerWrapper(ContentHandler handler) {
        this.handler = handler;
    }

    /**
     * Matching ignores case, so both "a" and "A" count as anchors.
     */
    private boolean isAnchorTag(String localName) {
        return "a".equalsIgnoreCase(localName);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        handler.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        handler.endDocument();
    }

    @Override
    public void endElement(java.lang.String uri, java.lang.String localName, java.lang.String name)
            throws SAXException {
        handler.endElement(uri, localName, name);
    }

    @Override
    public void endPrefixMapping(java.lang.String prefix) throws SAXException {
        handler.endPrefixMapping(prefix);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        handler.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(java.lang.String target, java.lang.String data)
            throws SAXException {
        handler.processingInstruction(target, data);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        handler.setDocumentLocator(locator);
    }

    @Override
    public void skippedEntity(java.lang.String name) throws SAXException {
        handler.skippedEntity(name);
    }

    @Override
    public void startDocument() throws SAXException {
        handler.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes atts)
            throws SAXException {
        try {
            if (isAnchorTag(localName)) {
                LogUtils.debug("HtmlContentHandlerWrapper","startElement custom");
                // This cast assumes the parser supplies TagSoup's AttributesImpl. Any other
                // Attributes type throws ClassCastException, which the catch below logs, and the
                // element is then forwarded without changes.
                AttributesImpl attributesImpl = (AttributesImpl) atts;
                // The empty namespace URI looks up the plain, unprefixed attribute. A missing or
                // empty href skips the rewrite entirely.
                String href = attributesImpl.getValue("", "href");
                if (!TextUtils.isEmpty(href)) {
                    LogUtils.info("HtmlContentHandlerWrapper","startElement has href");
                    String nativeHref = attributesImpl.getValue("","native_href");
                    if (!TextUtils.isEmpty(nativeHref)) {
                        LogUtils.info("HtmlContentHandlerWrapper","startElement has native_href");
                        int index = attributesImpl.getIndex("href");
                        attributesImpl.setValue(index, nativeHref);
                    }
                }
            }
        }catch (Exception e){
            LogUtils.error("HtmlContentHandlerWrapper","startElement error" + e);
        }finally {
            // This runs on success and on any caught failure, so the wrapped handler always
            // receives the element with whatever attributes it ended up having.
            handler.startElement(uri, localName, name, atts);
        }
    }

    @Override
    public void startPrefixMapping(java.lang.String prefix, java.lang.String uri) throws SAXException {
        handler.startPrefixMapping(prefix, uri);
    }
}
