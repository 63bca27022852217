/*
 * Fetches an XML feed over HTTP and turns each solroria element into a Solroria object through SAX
 * callbacks. load sends the request, streams the body into a fresh handler and returns its list,
 * and shuts the client down whether parsing succeeds or throws. startElement opens a new object or
 * records the child tag, characters collects its text, and endElement either hands the text to the
 * matching setter or appends the finished object.
 */
package com.SolroRia.desk;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SolroriaXmlHanlder extends DefaultHandler {

	private List<Solroria> solroriaList = new ArrayList<Solroria>();
	private Solroria currentSolroria;
	private String currentElement;
	private String currentValue;

	public List<Solroria> getSolroriaList() {
		return solroriaList;
	}

	public void setSolroriaList(List<Solroria> solroriaList) {
		this.solroriaList = solroriaList;
	}

	/**
	 * 从服务器取得XML并解析,连不上服务器或XML有错时抛出异常
	 */
	public static List<Solroria> load(String strUrl) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(strUrl));
			SolroriaXmlHanlder handler = new SolroriaXmlHanlder();
			SAXParserFactory.newInstance().newSAXParser().parse(response.getEntity().getContent(), handler);
			return handler.getSolroriaList();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes)
			throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// localName is empty when the parser is not namespace-aware, so the qualified name is used
		// instead.
		String tag = localName.length() != 0 ? localName : name;
		// Reset so text left over from a previous element is not prepended to this one.
		currentValue = "";
		if (tag.equals("solroria")) {
			currentSolroria = new Solroria();
		} else {
			currentElement = tag;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		currentValue += new String(ch, start, length);//文本可能分几段送来

	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		String tag = localName.length() != 0 ? localName : name;
		// For example, with <name>abc</name> startElement sets currentElement to "name",
		// characters builds "abc", and this chain calls setName("abc"); tags not listed are
		// ignored.
		if (tag.equalsIgnoreCase("solroria")) {
			solroriaList.add(currentSolroria);
		} else if (currentElement.equalsIgnoreCase("name")) {
			currentSolroria.setName(currentValue);
		}else if (currentElement.equalsIgnoreCase("title")) {
			currentSolroria.setTitle(currentValue);
		}else if (currentElement.equalsIgnoreCase("desc")) {
			currentSolroria.setDesc(currentValue);
		}else if (currentElement.equalsIgnoreCase("version")) {
			currentSolroria.setVersion(currentValue);
		}else if (currentElement.equalsIgnoreCase("notice")) {
			currentSolroria.setNotice(currentValue);
		}else if (currentElement.equalsIgnoreCase("logo")) {
			currentSolroria.setLogo(currentValue);
		}
		currentElement = "";//字段已结束,其后的空白不属于它
	}

}
