/*
 * Maps a professional row whose primary key is the same "pessoa" column used to join its
 * PessoaEntity, so the key and the person link hold one value. setPessoa copies the person's id
 * into the key, while the join itself is read-only. The related profession rows hang off the
 * embedded key of ProfissionalProfissaoEntity, with persist and merge cascaded to them.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "Profissional")
@Table(name = "Profissional")
public class ProfissionalEntity implements EntityDef {
    private static final long serialVersionUID = 2617543462685200584L;

    @Id
    @Column(name = "pessoa")
    private Long id;
    
    /**
     * Marked insertable and updatable false because the column is already written through id, so
     * this link is only read; that is why setPessoa copies the id itself.
     */
    @OneToOne
    @JoinColumn(name = "pessoa", referencedColumnName = "pessoa", insertable = false, updatable = false)
    private PessoaEntity pessoa;

    private String autorProjeto;

    @Temporal(value = TemporalType.DATE)
    private Date dataCadastro;

    @Temporal(value = TemporalType.DATE)
    private Date dataIssqn;

    private String inscricaoIssqn;

    private String usuario;

    /**
     * The owning side is the profissional inside each child's embedded key, so a child added here
     * is linked only if its key names this professional; removing it from the list cascades no
     * delete.
     */
    @OneToMany(mappedBy = "id.profissional", cascade = { CascadeType.PERSIST, CascadeType.MERGE })
    private List<ProfissionalProfissaoEntity> profissionalProfissoes;

    public String getAutorProjeto() {
        return autorProjeto;
    }

    public void setAutorProjeto(String autorProjeto) {
        this.autorProjeto = autorProjeto;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataIssqn() {
        return dataIssqn;
    }

    public void setDataIssqn(Date dataIssqn) {
        this.dataIssqn = dataIssqn;
    }

    public String getInscricaoIssqn() {
        return inscricaoIssqn;
    }

    public void setInscricaoIssqn(String inscricaoIssqn) {
        this.inscricaoIssqn = inscricaoIssqn;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    /**
     * Creates an empty list on first access, so callers can add to the result without a null
     * check.
     */
    public List<ProfissionalProfissaoEntity> getProfissionalProfissoes() {
        if (profissionalProfissoes == null) {
            profissionalProfissoes = new ArrayList<>();
        }
        return profissionalProfissoes;
    }

    public void setProfissionalProfissoes(List<ProfissionalProfissaoEntity> profissionalProfissoes) {
        this.profissionalProfissoes = profissionalProfissoes;
    }

    /**
     * Judges newness from the person, not from id: true when no person is set or the person has no
     * id yet.
     */
    public boolean isNovo() {
        return getPessoa() == null || getPessoa().getId() == null;
    }

    public PessoaEntity getPessoa() {
        return pessoa;
    }

    public void setPessoa(PessoaEntity pessoa) {
        this.pessoa = pessoa;
        // Reads the id at call time, so pessoa must not be null and should already carry its id; a
        // later change to the person's id is not copied here.
        this.id=this.pessoa.getId();
    }
    
    

}
