/*
 * Saves an alvará inscrição type together with its document-type links: execute first gives each
 * link that has no id a value from the link repository's sequence, then saves or updates the
 * inscrição type through its own repository. The setter must run before execute, and the getter
 * afterwards returns the same instance carrying the new link ids.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarTipoInscricao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoInscricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.TipoDocTipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocTipoInscricaoAlvara;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarTipoInscricao")
@Scope("prototype")
public class CommandSalvarTipoInscricaoImpl implements CommandSalvarTipoInscricao {

    @Resource
    private RepositoryTipoInscricaoAlvara repository;

    @Resource
    private RepositoryTipoDocTipoInscricaoAlvara repositoryTipoDocTipoInscricaoAlvara;

    private TipoInscricaoAlvaraEntity tipoInscricao;

    public void execute() throws BaseException {

        // Ids go onto the links before the save, so the parent saveOrUpdate receives links whose
        // ids are already filled in; with link ids 7 and null, 7 is left as is and one new value
        // is drawn.
        for (TipoDocTipoInscricaoAlvaraEntity tipoDoc : this.tipoInscricao.getTiposDocTipoInscricaoAlvara()) {
            if (Objects.isNull(tipoDoc.getIdTipoDocTipoInscricao())) {
                tipoDoc.setIdTipoDocTipoInscricao(this.repositoryTipoDocTipoInscricaoAlvara.getSequence());
            }
        }

        this.repository.saveOrUpdate(this.tipoInscricao);

    }

    @Override
    public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
        this.tipoInscricao = tipoInscricao;
    }

    @Override
    public TipoInscricaoAlvaraEntity getTipoInscricao() {
        return this.tipoInscricao;
    }

}
