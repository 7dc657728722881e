/*
 * Contract returning a single ConfiguracaoAtividadeBoletimEntity, rather than a list, for a pair
 * of ConfiguracaoAtividadeEntity and ModeloIdentificacaoEntity. Both are needed for the lookup.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ConfiguracaoAtividadeBoletimEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;

public interface RepositoryConfiguracaoAtividadeBoletim extends RepositoryDef {

    ConfiguracaoAtividadeBoletimEntity recuperarConfiguracaoAtividadeBoletim(ConfiguracaoAtividadeEntity configuracaoAtividade, ModeloIdentificacaoEntity modeloIdentificacao);
}
