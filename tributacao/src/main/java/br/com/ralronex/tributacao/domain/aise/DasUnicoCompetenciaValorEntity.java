/*
 * JPA entity for table TRIBDASCOMPETENCIAVALOR holding one monthly value of a DasUnicoEntity, with
 * the month kept as text. The static factories return the filters and the value mapper that
 * DasUnicoEntity chains to narrow its list to the apuração year, the ISS register and a given
 * month. Parse failures exclude an entry instead of propagating.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.util.date.Competencia;
import br.com.ralronex.util.date.EloDateUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity(name = "DasCompetenciaValor")
@Table(name = "TRIBDASCOMPETENCIAVALOR")
public class DasUnicoCompetenciaValorEntity implements EntityDef {

	private static final long serialVersionUID = -7983677253460295086L;

	private static final Logger LOGGER = LoggerFactory.getLogger(DasUnicoCompetenciaValorEntity.class);

	@Id
    @Column(name = "IDDASCOMPETENCIAVALOR")
	private Long id;

	@ManyToOne
	@JoinColumn(name = "IDDASUNICO")
	private DasUnicoEntity dasUnico;

	/**
	 * Matched exactly against DasUnicoEntity.NUMERO_REGISTRO_ISS by filtrarRegistrosIss.
	 */
	private String numeroRegistro;
	/**
	 * Competence as text in yyyyMM form, parsed by getCompetenciaFromData.
	 */
	private String data;
	private BigDecimal valor;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public DasUnicoEntity getDasUnico() {
		return dasUnico;
	}

	public void setDasUnico(DasUnicoEntity dasUnico) {
		this.dasUnico = dasUnico;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * The formatter is lenient by default, so "202403" gives March 2024 and an out-of-range month
	 * such as "202313" rolls over to January 2024 instead of failing.
	 */
	public Competencia getCompetenciaFromData() throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		Date data = sdf.parse(this.getData());
		return EloDateUtils.getCompetencia(data);
	}

	/**
	 * Keeps an entry only when the year parsed from data equals the parent's anoApuracao. An entry
	 * with no parent or unparseable data is dropped silently. A null anoApuracao on the parent is
	 * unboxed for ==, which throws NullPointerException.
	 */
	public static Predicate<DasUnicoCompetenciaValorEntity> filtrarCompetenciasAnoApuracao() {
		return new Predicate<DasUnicoCompetenciaValorEntity>() {

			@Override
			public boolean test(DasUnicoCompetenciaValorEntity competenciaValor) {

				if (Objects.isNull(competenciaValor.getDasUnico())) {
					return false;
				}

				try {
					Competencia competencia = competenciaValor.getCompetenciaFromData();
					return competencia.getAno().intValue() == competenciaValor.getDasUnico().getAnoApuracao();
				} catch (ParseException e) {
					return false;
				}
			}

		};
	}

	/**
	 * Same year test plus a month match: data "202403" with anoApuracao 2024 and mes 3 passes, mes
	 * 4 does not. mes is unboxed, so it must not be null. Unlike the year filter, parse failures
	 * are logged at warn level.
	 */
	public static Predicate<DasUnicoCompetenciaValorEntity> filtrarCompetenciaPorMes(Integer mes) {
		return new Predicate<DasUnicoCompetenciaValorEntity>() {

			@Override
			public boolean test(DasUnicoCompetenciaValorEntity competenciaValor) {
				if (Objects.isNull(competenciaValor.getDasUnico())) {
					return false;
				}

				try {
					Competencia competencia = competenciaValor.getCompetenciaFromData();
					Boolean possuiMesmoAnoApuracao = competencia.getAno().intValue() == competenciaValor.getDasUnico()
							.getAnoApuracao();
					return possuiMesmoAnoApuracao && competencia.getMes().intValue() == mes;
				} catch (ParseException e) {
					LOGGER.warn("Problema ao converter data para competência: {}", e.getMessage());
					return false;
				}
			}

		};
	}

	/**
	 * Returns valor as stored, which may be null; the summing callers in DasUnicoEntity would then
	 * fail.
	 */
	public static Function<DasUnicoCompetenciaValorEntity, BigDecimal> entidadeParaValorTransformer() {
		return new Function<DasUnicoCompetenciaValorEntity, BigDecimal>() {

			@Override
			public BigDecimal apply(DasUnicoCompetenciaValorEntity t) {
				return t.getValor();
			}

		};
	}

	/**
	 * A null numeroRegistro yields false because the constant is the receiver.
	 */
	public static Predicate<DasUnicoCompetenciaValorEntity> filtrarRegistrosIss() {
		return new Predicate<DasUnicoCompetenciaValorEntity>() {

			@Override
			public boolean test(DasUnicoCompetenciaValorEntity t) {
				// Exact string match, so "1500" does not pass.
				return DasUnicoEntity.NUMERO_REGISTRO_ISS.equals(t.getNumeroRegistro());
			}
		};
	}

}
