/*
 * Serializable holder for one entry of the server's XML list. The parser fills it through the
 * setters, and screens pass it to each other as an Intent extra; notice and logo can be set but
 * have no getters.
 */
package com.SolroRia.desk;

import java.io.Serializable;

/**
 * 服务器XML里的一个solroria条目,经Intent在Activity之间传递
 */
public class Solroria implements Serializable {

	/**
	 * A fixed serialization id keeps serialized extras compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String title;
	private String desc;//下载地址
	private String version;
	private String notice;
	private String logo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
