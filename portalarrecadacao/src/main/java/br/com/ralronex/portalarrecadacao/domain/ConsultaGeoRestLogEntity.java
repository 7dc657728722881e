package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "ConsultaGeoRestLog")
@Table(name = "TribConsultaGeoRestLog")
public class ConsultaGeoRestLogEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	private String urlRequest;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataHoraRequest;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataHoraResponse;

	/**
	 * The raw body of the geo service's answer, or the failure as JSON: longer than a plain string column.
	 */
	@Column(columnDefinition = "text")
	private String response;

	/**
	 * Login of the authenticated user; null when nobody is signed in.
	 */
	private String usuario;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setUrlRequest(String urlRequest) {
		this.urlRequest = urlRequest;
	}

	public void setDataHoraRequest(Date dataHoraRequest) {
		this.dataHoraRequest = dataHoraRequest;
	}

	public void setDataHoraResponse(Date dataHoraResponse) {
		this.dataHoraResponse = dataHoraResponse;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
}
