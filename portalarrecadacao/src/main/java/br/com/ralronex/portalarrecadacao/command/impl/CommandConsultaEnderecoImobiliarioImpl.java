/*
 * Prototype-scoped command that resolves the address for a property registration number set
 * beforehand. On execute it queries the repository and fails if nothing is found; otherwise it
 * keeps the first address. When that address has a street type, it converts the type through
 * FacadeRedeSim before exposing the address via getEndereco.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaEnderecoImobiliario;
import br.com.ralronex.portalarrecadacao.exception.CadastroImobiliarioNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.integration.dto.ws30.ConsultaEnderecoImobiliario;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaEnderecoImobiliario;
import br.com.ralronex.spring.SpringContext;

import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandConsultaEnderecoImobiliario")
public class CommandConsultaEnderecoImobiliarioImpl implements CommandConsultaEnderecoImobiliario {

    /**
     * Passed as set to the repository query; no format check is made here.
     */
    private String inscricaoImobiliaria;
    private ConsultaEnderecoImobiliario enderecoImobiliario;

    @Resource
    private RepositoryConsultaEnderecoImobiliario repositoryConsultaEnderecoImobiliario;

    public void execute() throws BaseException {
        List<ConsultaEnderecoImobiliario> lista = repositoryConsultaEnderecoImobiliario.getEnderecos(inscricaoImobiliaria);

        // An empty result raises CadastroImobiliarioNaoEncontradoException, so getEndereco is only
        // filled after a successful lookup.
        if (lista.isEmpty()) {
            throw new CadastroImobiliarioNaoEncontradoException("Cadastro Imobiliário não encontrado");
        } else {
            // Only the first element is kept; with two addresses for one registration, the second
            // is ignored.
            enderecoImobiliario = lista.stream()
                    .findFirst()
                    .orElse(null);

            // The street type is converted only when present; the value the facade returns
            // replaces the original on the same object.
            if (enderecoImobiliario.getTipoLogradouro() != null) {
                        // The facade is fetched from SpringContext here rather than injected, and
                        // only when a conversion is needed.
                        FacadeRedeSim facadeRedeSim = SpringContext.getBean(FacadeRedeSim.class);
                        Long siglaTipoLogradouro = facadeRedeSim.getTipoLogradouroRedeSim(enderecoImobiliario.getTipoLogradouro());
                        enderecoImobiliario.setTipoLogradouro(siglaTipoLogradouro);
                    }
        }
    }

    @Override
    public void setInscricaoImobiliaria(String inscricaoImobiliaria) {
        this.inscricaoImobiliaria = inscricaoImobiliaria;
    }

    @Override
    public ConsultaEnderecoImobiliario getEndereco() {
        return enderecoImobiliario;
    }
}
