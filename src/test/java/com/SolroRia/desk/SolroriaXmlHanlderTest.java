/*
 * Parses a small document with the JDK SAX parser and SolroriaXmlHanlder. It checks that each
 * field gets exactly its element's text: none of the indentation whitespace between tags, and the
 * whole value where the parser may split it, as at the &amp; entity in the first desc.
 */
package com.SolroRia.desk;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class SolroriaXmlHanlderTest {
	@Test
	public void eachFieldHoldsAllItsTextAndOnlyIt() throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<solrorias>\n"
				+ "\t<solroria>\n\t\t<name>desk</name>\n\t\t<title>桌面</title>\n\t\t<version>2.0</version>\n"
				+ "\t\t<desc>http://h/a.apk?x=1&amp;y=2</desc>\n\t</solroria>\n"
				+ "\t<solroria>\n\t\t<name>gexi</name>\n\t\t<version>1.1</version>\n"
				+ "\t\t<desc>http://h/b.apk</desc>\n\t</solroria>\n</solrorias>\n";
		SolroriaXmlHanlder handler = new SolroriaXmlHanlder();
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);
		List<Solroria> list = handler.getSolroriaList();
		assertEquals(2, list.size());
		assertEquals("desk", list.get(0).getName());
		assertEquals("桌面", list.get(0).getTitle());
		assertEquals("2.0", list.get(0).getVersion());
		// SAX may deliver the text on either side of an entity in separate characters calls, so
		// this checks that the pieces are joined.
		assertEquals("http://h/a.apk?x=1&y=2", list.get(0).getDesc());
		assertEquals("gexi", list.get(1).getName());
		assertEquals("http://h/b.apk", list.get(1).getDesc());
	}
}
