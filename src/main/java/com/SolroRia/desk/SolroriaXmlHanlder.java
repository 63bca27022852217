package com.SolroRia.desk;

import java.util.ArrayList;
import java.util.List;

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

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes)
			throws SAXException {
		super.startElement(uri, localName, name, attributes);
		String tag = localName.length() != 0 ? localName : name;
		if (tag.equals("solroria")) {
			currentSolroria = new Solroria();
		} else {
			currentElement = tag;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		currentValue = new String(ch, start, length);

	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		String tag = localName.length() != 0 ? localName : name;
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
	}

}
