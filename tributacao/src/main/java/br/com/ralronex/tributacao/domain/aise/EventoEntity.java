/*
 * JPA entity for table TRIBEVENTO; its key evento is a primitive long, so an unassigned key reads
 * as 0, never null.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Entity(name = "Evento")
@Table(name = "TRIBEVENTO")
@Getter
@Setter
@EqualsAndHashCode
public class EventoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private long evento;

	private String descricao;

	private BigDecimal tamanhoResultado;

	private String textoVariavel;
}
