/*
 * Maps a triblaudoexigido row that pairs one activity configuration with one report type,
 * recording that the activity requires that kind of laudo. The entity holds only its key and the
 * two many-to-one links, and its equality is defined by that pair alone.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "LaudoExigido")
@Table(name = "triblaudoexigido")
public class LaudoExigidoEntity implements EntityDef {

    private static final long serialVersionUID = 1L;

    @Id
    private Long idLaudoExigido;

    @ManyToOne
    @JoinColumn(name = "idconfiguracaoatividade", referencedColumnName = "idconfiguracaoatividade")
    private ConfiguracaoAtividadeEntity configuracaoAtividade;
    
    @ManyToOne
    @JoinColumn(name = "idtipolaudo", referencedColumnName = "idtipolaudo")
    private TipoLaudoEntity tipoLaudo;
    
	public Long getIdLaudoExigido() {
		return idLaudoExigido;
	}
	public void setIdLaudoExigido(Long idLaudoExigido) {
		this.idLaudoExigido = idLaudoExigido;
	}
	public ConfiguracaoAtividadeEntity getConfiguracaoAtividade() {
		return configuracaoAtividade;
	}
	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		this.configuracaoAtividade = configuracaoAtividade;
	}
	public TipoLaudoEntity getTipoLaudo() {
		return tipoLaudo;
	}
	public void setTipoLaudo(TipoLaudoEntity tipoLaudo) {
		this.tipoLaudo = tipoLaudo;
	}
	
	@Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((configuracaoAtividade == null) ? 0 : configuracaoAtividade.hashCode());
        result = prime * result + ((tipoLaudo == null) ? 0 : tipoLaudo.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LaudoExigidoEntity other = (LaudoExigidoEntity) obj;
        if (configuracaoAtividade == null) {
            if (other.configuracaoAtividade != null)
                return false;
        } else if (!configuracaoAtividade.equals(other.configuracaoAtividade))
            return false;
        if (tipoLaudo == null) {
            if (other.tipoLaudo != null)
                return false;
        } else if (!tipoLaudo.equals(other.tipoLaudo))
            return false;
        return true;
    }
}
