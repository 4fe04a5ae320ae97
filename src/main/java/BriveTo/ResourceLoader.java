/*
 * Each procedure element of the language's file becomes one metadata resource, carrying the name
 * attributes of its input and output elements in document order, and is registered under its
 * lower-cased name; any failure while reading is rethrown unchecked.
 */
package BriveTo;

import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads the driver's metadata resources for a language from metadata_<language>.xml beside this
 * class into MetadataResources.
 */
public class ResourceLoader {
    public static void load(String language) {
        try (InputStream in = ResourceLoader.class.getResourceAsStream("metadata_" + language + ".xml")) {
            NodeList procedures = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("procedure");
            for (int i = 0; i < procedures.getLength(); i++) {
                Element procedure = (Element) procedures.item(i);
                MetadataResource resource = new MetadataResource(procedure.getAttribute("name"));
                // getElementsByTagName matches descendants at any depth under the procedure, not
                // only its direct children.
                addNames(procedure.getElementsByTagName("input"), resource.getInputs());
                addNames(procedure.getElementsByTagName("output"), resource.getOutputs());
                // Keys are lower-cased so lookups ignore case; a later procedure with the same
                // name replaces the earlier one.
                MetadataResources.resources.put(resource.getName().toLowerCase(), resource);
            }
        } catch (Exception e) {
            // A missing file also lands here, since parsing a null stream throws.
            throw new IllegalStateException("Cannot load the driver's resources for language " + language, e);
        }
    }

    private static void addNames(NodeList nodes, java.util.List<String> names) {
        for (int i = 0; i < nodes.getLength(); i++) {
            names.add(((Element) nodes.item(i)).getAttribute("name"));
        }
    }
}
