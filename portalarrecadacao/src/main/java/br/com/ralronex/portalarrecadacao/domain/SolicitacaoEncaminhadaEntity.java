/*
 * JPA entity for a forwarded request, stored in table tribSolicitacaoEncaminhada and linked to
 * many events through a join table. Lombok generates the accessors, equals, hashCode and toString
 * from all fields, including the event list.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@Entity(name = "SolicitacaoEncaminhada")
@Table(name = "tribSolicitacaoEncaminhada")
public class SolicitacaoEncaminhadaEntity implements EntityDef {
    
    private static final long serialVersionUID = 1L;

    /**
     * No generator is declared, so the caller must set the id before persisting.
     */
    @Id
    private Long id;
    private String arquivoDadosEmpresa;
    private String protocolo;
    private Date dataSolicitacao;
    private String tipoEmpresa;
    /**
     * Every operation except removal cascades to the linked events, so deleting a request leaves
     * in place events other requests may share.
     */
    @ManyToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH })
    @JoinTable(name = "TRIBSOLENCAMINHADAEVENTO", joinColumns = @JoinColumn(name = "solicitacaoEncaminhada"), inverseJoinColumns = @JoinColumn(name = "evento"))
    private List<EventoRedeSimEntity> eventos;
    /**
     * A primitive, so it reads false until set and never null.
     */
    private boolean encaminhado;

}
