/*
 * Persistence and rule-lookup contract for ConfiguracaoAtividadeEntity. It offers load, save and
 * saveOrUpdate, and a lookup by activity id plus TipoAtividadeEnum. It also has checks that tie a
 * configuration to an EixoEntity or a CadastroImobiliarioTestadaEntity zoning, and lists of the
 * configuration's ExigenciaEntity and ProibicaoAtividadeEntity records.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;

import java.util.List;

public interface RepositoryConfiguracaoAtividade extends RepositoryDef {

    boolean isEixoPermitido(EixoEntity eixo, ConfiguracaoAtividadeEntity configuracaoAtividade);

    /**
     * Boolean form of the zoning check. carregarZoneamentoPermitido takes the same two arguments
     * and returns a ZoneamentoPermitidoEntity instead.
     */
    boolean isZoneamentoPermitido(CadastroImobiliarioTestadaEntity testada, ConfiguracaoAtividadeEntity configuracaoAtividade);

    List<ExigenciaEntity> recuperarExigencias(ConfiguracaoAtividadeEntity configuracaoAtividade);

    List<ProibicaoAtividadeEntity> recuperarProibicoes(ConfiguracaoAtividadeEntity configuracaoAtividade);

    /**
     * Needs both the activity id and its TipoAtividadeEnum; the id alone is not enough for this
     * lookup.
     */
    ConfiguracaoAtividadeEntity getConfiguracaoAtividadeByidAtividade(Long idAtividade, TipoAtividadeEnum tipoAtividade);

    ZoneamentoPermitidoEntity carregarZoneamentoPermitido(CadastroImobiliarioTestadaEntity testada, ConfiguracaoAtividadeEntity configuracaoAtividade);

    ConfiguracaoAtividadeEntity saveOrUpdate(ConfiguracaoAtividadeEntity object);

    ConfiguracaoAtividadeEntity save(ConfiguracaoAtividadeEntity object);

    ConfiguracaoAtividadeEntity load(Long id);

    /**
     * Takes and returns a ConfiguracaoAtividadeEntity, and is named for loading its documents.
     */
    ConfiguracaoAtividadeEntity carregarDocumentos(ConfiguracaoAtividadeEntity configuracaoAtividadeEntity);



}
