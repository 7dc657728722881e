/*
 * Command that fetches processed RedeSim receiving-queue records matching a queue type and a
 * protocol from their repository. The caller sets the protocol and type, calls execute, and then
 * reads getRegistros; before execute the list is null. Each execute replaces the list with a new
 * query result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandFindFilaRecebimentoProcesssRedeSimByTipoAndProtocolo;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaRecebimentoProcessRedeSim;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@EloCommand("commandFindFilaRecebimentoProcesssRedeSimByTipoAndProtocolo")
@Scope("prototype")
public class CommandFindFilaRecebimentoProcesssRedeSimByTipoAndProtocoloImpl implements CommandFindFilaRecebimentoProcesssRedeSimByTipoAndProtocolo {

    private final static Logger log = LoggerFactory.getLogger(CommandFindFilaRecebimentoProcesssRedeSimByTipoAndProtocoloImpl.class);

    private String protocolo;

    private TipoFilaRecebimentoRedeSimEnum tipo;

    /**
     * Holds the query result as returned by the repository; it is null until execute has run.
     */
    private List<FilaRecebimentoProcessadaRedeSimEntity> registros;

    @Autowired
    private RepositoryFilaRecebimentoProcessRedeSim repositoryFilaRecebimentoProcessRedeSim;

    public void execute() throws BaseException {
        // The arguments go in the order type then protocol, the reverse of the command's name.
        // Swapping them would not compile, since the two parameters have different types.
        registros = repositoryFilaRecebimentoProcessRedeSim.findByTipoAndProtocolo(tipo, protocolo);
    }

    @Override
    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    @Override
    public void setTipo(TipoFilaRecebimentoRedeSimEnum tipo) {
        this.tipo = tipo;
    }


    @Override
    public List<FilaRecebimentoProcessadaRedeSimEntity> getRegistros() {
        return registros;
    }
}
