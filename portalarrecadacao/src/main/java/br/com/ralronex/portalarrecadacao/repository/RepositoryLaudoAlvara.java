package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.Date;
import java.util.List;

public interface RepositoryLaudoAlvara extends RepositoryDef {

    /**
     * The five filters arrive as separate parameters rather than a filter object, so callers must
     * keep their order: status, cnpjCpf, start date, end date, usuario.
     */
    List<LaudoAlvaraEntity> getListaLaudoAlvara(StatusLaudoAlvara situacao, String cnpjCpf,
                                                Date periodoInicial, Date periodoFinal, UsuarioEntity usuario);

    Long getSequence();

    LaudoAlvaraEntity saveOrUpdate(LaudoAlvaraEntity laudoAlvaraEntity);

    List<LaudoAlvaraEntity> buscarLaudoPorSolicitacao(Long idSolicitacao);

    List<LaudoAlvaraEntity> findAll();

    void remove(LaudoAlvaraEntity laudoAlvaraEntity);

    void flush();

    LaudoAlvaraEntity findById(Long id);

    /**
     * Use the returned reference, since the signature does not promise it is the argument object.
     */
    LaudoAlvaraEntity refresh(LaudoAlvaraEntity laudoAlvara);

    boolean possuiLaudoAmbiental(SolicitacaoAlvaraEntity solicitacaoAlvaraEntity);
}
