/*
 * A JPA entity that stores one record of a cadastral sync request tied to a RedeSim request: the
 * request payload, an enum status, a timestamp, a protocol number and a reason text. Lombok
 * generates its accessors, equals and hashCode.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.enumerator.StatusAlvaraSincronizacaoCadastroEnum;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;

@Data
@Entity(name = "AlvaraSincronizacaoCadastro")
@Table(name = "TribAlvaraSincronizaCadastro")
public class AlvaraSincronizacaoCadastroEntity implements EntityDef {

    private static final long serialVersionUID = 1L;

    /**
     * The key comes from the database sequence S40ALVARASINCRONIZACAOCADASTRO when the entity is
     * persisted, so callers leave id null on new records.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ALVARASINCRONIZACAOCADASTRO")
    @SequenceGenerator(name = "ALVARASINCRONIZACAOCADASTRO", sequenceName = "S40ALVARASINCRONIZACAOCADASTRO")
    private Long                                        id;

    /**
     * Many sync records can point to the same RedeSim request through the IDSOLICITACAOREDESIM
     * foreign key.
     */
    @ManyToOne
    @JoinColumn(name = "IDSOLICITACAOREDESIM", referencedColumnName = "ID")
    private SolicitacaoRedeSimEntity                    solicitacaoRedeSim;

    private String                                      request;

    /**
     * The enum is stored as its constant name, so renaming a constant of
     * StatusAlvaraSincronizacaoCadastroEnum stops existing rows from mapping back.
     */
    @Enumerated(EnumType.STRING)
    private StatusAlvaraSincronizacaoCadastroEnum       status;

    @Column(name = "datahora")
    @Temporal(TemporalType.TIMESTAMP)
    private Date                                        dataHora;

    private String                                      protocolo;

    private String                                      motivo;

}
