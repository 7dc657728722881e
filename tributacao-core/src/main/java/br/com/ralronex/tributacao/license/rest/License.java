package br.com.ralronex.tributacao.license.rest;

import org.joda.time.LocalDate;

/**
 * A licence as the licence server answers it: the date it is valid until, and the code and
 * password of the registration.
 */
public class License {

	private LocalDate date;

	private String code;

	private String password;

	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
