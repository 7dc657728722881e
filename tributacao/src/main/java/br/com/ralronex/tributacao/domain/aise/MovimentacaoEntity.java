/*
 * JPA entity for a row of TRIBMOVIMENTACAO, keyed by the composite MovimentacaoPK and holding a
 * list of MovimentacaoDetalheEntity children. Children are linked through addMovimentacaoDetalhe,
 * which creates the list if needed, skips ones already present and sets each child's movimentacao
 * back-reference, the field JPA actually stores. setMovimentacaoDetalhes and the list overload
 * both route through it. The Builder, reached by novaMovimentacao(), copies fields straight in and
 * sets no back-references. equals and hashCode use the key and scalar fields but leave out the
 * child list and dataMovimentacao.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "Movimentacao")
@Table(name = "TRIBMOVIMENTACAO")
public class MovimentacaoEntity implements EntityDef {

    private static final long serialVersionUID = 1L;

    /**
     * Composite key of entidadeTributacao and idMovimentacao; its own equals and hashCode decide
     * when two keys match.
     */
    @EmbeddedId
    private MovimentacaoPK id;

    /**
     * inclusao keeps date and time, while dataMovimentacao below keeps only the date part.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date inclusao;

    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    private String observacao;

    private String usuario;

    @ManyToOne
    @JoinColumn(name = "PESSOA")
    private PessoaEntity pessoa;

    // Várias Movimentação para uma MovimentacaoDiariaEntity
    @ManyToOne
    @JoinColumns({
        // Read-only join: the movimentacaoDiaria row is found from this row's DATAMOVIMENTACAO
        // (matched to DATA) and ENTIDADE values, and setting the field in memory never writes
        // those columns.
        @JoinColumn(name = "DATAMOVIMENTACAO", referencedColumnName = "DATA", insertable = false, updatable = false),
        @JoinColumn(name = "ENTIDADE", referencedColumnName = "ENTIDADE", insertable = false, updatable = false)})
    private MovimentacaoDiariaEntity movimentacaoDiaria;

    // Uma para muitas MovimentacaoDetalhe
    @OneToMany(mappedBy = "movimentacao", cascade = CascadeType.ALL)
    private List<MovimentacaoDetalheEntity> movimentacaoDetalhes = new ArrayList<MovimentacaoDetalheEntity>();

    /**
     * No-argument constructor for the JPA provider; the detail list starts empty from its field
     * initialiser.
     */
    public MovimentacaoEntity() {
    }

    public MovimentacaoEntity(MovimentacaoPK id) {
        this.id = id;
    }

    public MovimentacaoPK getId() {
        return id;
    }

    public void setId(MovimentacaoPK id) {
        this.id = id;
    }

    public Date getInclusao() {
        return inclusao;
    }

    public void setInclusao(Date inclusao) {
        this.inclusao = inclusao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public PessoaEntity getPessoa() {
        return pessoa;
    }

    public void setPessoa(PessoaEntity pessoa) {
        this.pessoa = pessoa;
    }

    public MovimentacaoDiariaEntity getMovimentacaoDiaria() {
        return movimentacaoDiaria;
    }

    public void setMovimentacaoDiaria(MovimentacaoDiariaEntity movimentacaoDiaria) {
        this.movimentacaoDiaria = movimentacaoDiaria;
    }

    /**
     * Returns the live list, not a copy. Adding to it directly skips the back-reference that
     * addMovimentacaoDetalhe sets, and the detail's movimentacao field is what gets stored.
     */
    public List<MovimentacaoDetalheEntity> getMovimentacaoDetalhes() {
        return movimentacaoDetalhes;
    }

    /**
     * Appends rather than replaces: each element goes through addMovimentacaoDetalhe, so details
     * already in the list stay, matching ones are skipped, and each new one gets this entity as
     * its parent. A null argument throws NullPointerException in the loop.
     */
    public void setMovimentacaoDetalhes(List<MovimentacaoDetalheEntity> movimentacaoDetalhes) {
        for (MovimentacaoDetalheEntity movDet : movimentacaoDetalhes) {
            addMovimentacaoDetalhe(movDet);
        }
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    /**
     * Same behaviour as setMovimentacaoDetalhes: the elements are added one at a time through the
     * single-detail overload.
     */
    public void addMovimentacaoDetalhe(List<MovimentacaoDetalheEntity> movimentacaoDetalhes) {
        for (MovimentacaoDetalheEntity movimentacaoDetalheEntity : movimentacaoDetalhes) {
            addMovimentacaoDetalhe(movimentacaoDetalheEntity);
        }
    }

    /**
     * The list is mapped with mappedBy = "movimentacao" and cascade ALL, so persisting or removing
     * this entity carries over to the listed details. The stored parent link still comes from each
     * detail's movimentacao field, which is why it is set here.
     */
    public void addMovimentacaoDetalhe(MovimentacaoDetalheEntity movimentacaoDetalhe) {

        // The list can be null after the Builder is given null, so it is created on demand before
        // use.
        inicializaMovimentacaoDetalhes();

        // contains uses MovimentacaoDetalheEntity.equals, so the same instance added twice is
        // skipped; that method shows which other details count as already present.
        if (!this.movimentacaoDetalhes.contains(movimentacaoDetalhe)) {
            this.movimentacaoDetalhes.add(movimentacaoDetalhe);
            movimentacaoDetalhe.setMovimentacao(this);
        }

    }

    private void inicializaMovimentacaoDetalhes() {
        if (this.movimentacaoDetalhes == null) {
            this.movimentacaoDetalhes = new ArrayList<MovimentacaoDetalheEntity>();
        }
    }

    /**
     * Leaves out movimentacaoDetalhes: each detail's hashCode includes its parent, so hashing the
     * list here would loop back into this method without end. dataMovimentacao is also not part of
     * the hash or of equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((inclusao == null) ? 0 : inclusao.hashCode());
        result = prime * result + ((movimentacaoDiaria == null) ? 0 : movimentacaoDiaria.hashCode());
        result = prime * result + ((observacao == null) ? 0 : observacao.hashCode());
        result = prime * result + ((pessoa == null) ? 0 : pessoa.hashCode());
        result = prime * result + ((usuario == null) ? 0 : usuario.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        MovimentacaoEntity other = (MovimentacaoEntity) obj;
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        if (inclusao == null) {
            if (other.inclusao != null) {
                return false;
            }
        } else if (!inclusao.equals(other.inclusao)) {
            return false;
        }
        if (movimentacaoDiaria == null) {
            if (other.movimentacaoDiaria != null) {
                return false;
            }
        } else if (!movimentacaoDiaria.equals(other.movimentacaoDiaria)) {
            return false;
        }
        if (observacao == null) {
            if (other.observacao != null) {
                return false;
            }
        } else if (!observacao.equals(other.observacao)) {
            return false;
        }
        if (pessoa == null) {
            if (other.pessoa != null) {
                return false;
            }
        } else if (!pessoa.equals(other.pessoa)) {
            return false;
        }
        if (usuario == null) {
            if (other.usuario != null) {
                return false;
            }
        } else if (!usuario.equals(other.usuario)) {
            return false;
        }
        return true;
    }

    /**
     * Has no setter for dataMovimentacao, so entities built this way keep it null until
     * setDataMovimentacao is called.
     */
    public static class Builder {

        private MovimentacaoPK id;

        private Date inclusao;

        private String observacao;

        private String usuario;

        private PessoaEntity pessoa;

        private MovimentacaoDiariaEntity movimentacaoDiaria;

        private List<MovimentacaoDetalheEntity> movimentacaoDetalhes = new ArrayList<MovimentacaoDetalheEntity>();

        public Builder id(MovimentacaoPK id) {
            this.id = id;
            return this;
        }

        public Builder inclusao(Date inclusao) {
            this.inclusao = inclusao;
            return this;
        }

        public Builder observacao(String observacao) {
            this.observacao = observacao;
            return this;
        }

        public Builder usuario(String usuario) {
            this.usuario = usuario;
            return this;
        }

        public Builder pessoa(PessoaEntity pessoa) {
            this.pessoa = pessoa;
            return this;
        }

        public Builder movimentacaoDiaria(MovimentacaoDiariaEntity movimentacaoDiaria) {
            this.movimentacaoDiaria = movimentacaoDiaria;
            return this;
        }

        public Builder movimentacaoDetalhes(List<MovimentacaoDetalheEntity> movimentacaoDetalhes) {
            this.movimentacaoDetalhes = movimentacaoDetalhes;
            return this;
        }

        public MovimentacaoEntity criar() {
            return new MovimentacaoEntity(this);
        }
    }

    public static Builder novaMovimentacao() {
        return new Builder();
    }

    /**
     * Takes the builder's list reference as is, without copying it and without going through
     * addMovimentacaoDetalhe. Details in it keep whatever movimentacao they already had, and later
     * changes to the caller's list show up here.
     */
    private MovimentacaoEntity(Builder builder) {
        this.id = builder.id;
        this.inclusao = builder.inclusao;
        this.observacao = builder.observacao;
        this.usuario = builder.usuario;
        this.pessoa = builder.pessoa;
        this.movimentacaoDiaria = builder.movimentacaoDiaria;
        this.movimentacaoDetalhes = builder.movimentacaoDetalhes;
    }
}
