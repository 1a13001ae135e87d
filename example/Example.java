import com.ibm.aui.DataElement;
import com.ibm.aui.shared.CmDataDefinition;

import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * What a caller does with a data definition: reads the data group Person of
 * the AUIML document demo/Person.auiml, changes a value and a selection, and
 * writes the definition back as XML.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// Example reads the elements first, color and blue by these names from the data group
		// Person.
		CmDataDefinition definition = new CmDataDefinition("demo/Person", "Person", null);

		DataElement first = definition.getElement("first");
		System.out.println(definition.getCaptionText(first) + ": " + definition.getValue(first));

		definition.setValue(first, "Beth");
		DataElement color = definition.getElement("color");
		// The selection is set on the item blue, while the count below is asked of its group
		// color.
		definition.setSelected(definition.getElement("blue"), true);
		System.out.println("selected colours: " + definition.getSelectedElementCount(color));

		Writer out = new OutputStreamWriter(System.out);
		definition.writeXML(out);
		// OutputStreamWriter buffers its output, so without this flush the XML may never reach
		// System.out.
		out.flush();
	}
}
