/*
 * Turns one address link into a new EnderecoCadastroVo by copying fields from its nested
 * EnderecoUnico. City, street and neighbourhood become fresh value objects, while postal code,
 * complement and number are copied directly. The address type is mapped only when present. Each
 * call builds an independent result, so the person id is the only state the function holds.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.vo.BairroVo;
import br.com.ralronex.tributacao.domain.vo.CidadeVo;
import br.com.ralronex.tributacao.domain.vo.EnderecoCadastroVo;
import br.com.ralronex.tributacao.domain.vo.EnderecoTipoVo;
import br.com.ralronex.tributacao.domain.vo.LogradouroVo;
import br.com.ralronex.unico.rest.domain.EnderecoUnico;
import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;

import com.google.common.base.Function;

/**
 * Converts an address link into the address value object for one person. The person id comes from
 * the constructor, so each instance serves a single person.
 */
public class PessoaEnderecoUnicoToEnderecoCadastroVoFunction implements Function<PessoaEnderecoUnico, EnderecoCadastroVo> {

    private Long idPessoa;

    public PessoaEnderecoUnicoToEnderecoCadastroVoFunction(Long idPessoa) {
        this.idPessoa = idPessoa;
    }

    @Override
    public EnderecoCadastroVo apply(PessoaEnderecoUnico input) {

        // The input and its address must be non-null, and so must the address's city, street and
        // neighbourhood, since each is dereferenced below without a check.
        EnderecoUnico enderecoUnico = input.getEndereco();

        EnderecoCadastroVo enderecoCadastroVo = new EnderecoCadastroVo();

        // Every result gets the same person id, whatever the input.
        enderecoCadastroVo.setIdPessoa(idPessoa);

        // Cidade
        CidadeVo cidadeVo = new CidadeVo();
        cidadeVo.setId(enderecoUnico.getCidade().getId());
        cidadeVo.setDescricao(enderecoUnico.getCidade().getDescricao());
        enderecoCadastroVo.setCidadeVo(cidadeVo);

        // Logradouro
        LogradouroVo logradouroVo = new LogradouroVo();
        // Only the street description is carried over; unlike city and neighbourhood, no id is
        // set.
        logradouroVo.setDescricao(enderecoUnico.getLogradouro().getDescricao());
        enderecoCadastroVo.setLogradouroVo(logradouroVo);

        // Bairro
        BairroVo bairroVo = new BairroVo();
        bairroVo.setId(enderecoUnico.getBairro().getId());
        bairroVo.setDescricao(enderecoUnico.getBairro().getDescricao());
        enderecoCadastroVo.setBairro(bairroVo);

        enderecoCadastroVo.setCep(enderecoUnico.getCep());
        enderecoCadastroVo.setComplemento(enderecoUnico.getComplemento());
        enderecoCadastroVo.setNumero(enderecoUnico.getNumero());

        // Tipo de Endereco
        if (enderecoUnico.getTipo() != null) {
            EnderecoTipoVo enderecoTipoVo = new EnderecoTipoVo();
            // The type's id comes from getValue() rather than an id getter. Without a type, the
            // result keeps whatever type a new EnderecoCadastroVo starts with.
            enderecoTipoVo.setId(enderecoUnico.getTipo().getValue());
            enderecoTipoVo.setDescricao(enderecoUnico.getTipo().getDescricao());

            enderecoCadastroVo.setEnderecoTipoVo(enderecoTipoVo);
        }

        return enderecoCadastroVo;
    }
}
