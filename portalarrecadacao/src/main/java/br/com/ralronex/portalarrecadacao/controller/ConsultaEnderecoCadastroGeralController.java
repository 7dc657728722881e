/*
 * Holds an address being typed on a flow-scoped screen and copies it into a
 * CadastroGeralAiseEntity. loadCidadeAtual fixes the city from the neighbourhood of the entity
 * returned by FacadeEntidade. The two autocomplete methods search neighbourhoods and streets only
 * within that city, and the select handlers store the picked items. isEnderecoInvalido gates the
 * form. setNewAddress writes the fields onto the record and, when the person has no address yet,
 * builds a first EnderecoPessoaEntity from the same values.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeEntidade;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.UnidadeFederacaoEntity;
import br.com.ralronex.tributacao.domain.UnidadeFederacaoPK;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroPK;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.logging.log4j.util.Strings;
import org.primefaces.event.SelectEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;

@EloController("consultaEnderecoCadastroGeralController")
@Scope("flow")
public class ConsultaEnderecoCadastroGeralController implements Serializable {

    private static final Logger log = LoggerFactory.getLogger(ConsultaEnderecoCadastroGeralController.class);

    public BairroEntity bairro;
    public LogradouroEntity logradouro;
    public String numero;
    public String complemento;
    public String cep;
    private CidadeEntity cidade;

    public void loadCidadeAtual() throws BaseException {
        // The city is reached through the entity's id, its nested entity, that entity's
        // neighbourhood and the neighbourhood's id. This must run before the autocompletes, which
        // return null while cidade is unset.
        setCidade(SpringContext.getBean(FacadeEntidade.class).getEntidade().getId().getEntidade().getBairro().getId().getCidade());
    }

    public List<BairroEntity> completeBairro(String descBairro) {
        // Returns null, not an empty list, when no city is loaded or the facade fails; a failure
        // is only logged.
        List<BairroEntity> bairros = null;
        try {
            if (Objects.nonNull(cidade)) {
                bairros = SpringContext.getBean(FacadeCadastroMobiliario.class)
                        .carregaListaBairroPorDescricaoECidade(cidade.getId(), descBairro);
            }
        } catch (BaseException e) {
            log.error(e.getMessage(), e);
        }
        return bairros;
    }

    public List<LogradouroEntity> completeLogradouro(String descLogradouro) {
        List<LogradouroEntity> enderecos = null;
        try {
            if (Objects.nonNull(cidade)) {
                enderecos = SpringContext.getBean(FacadeCadastroMobiliario.class)
                        .carregaListaLogradouroPorCidade(cidade.getId(), descLogradouro);
            }
        } catch (BaseException e) {
            log.error(e.getMessage(), e);
        }
        return enderecos;
    }

    /**
     * Complemento is the only optional field. An empty string counts as missing for numero and
     * cep.
     */
    public Boolean isEnderecoInvalido() {
        return Objects.isNull(getBairro()) || Objects.isNull(getLogradouro()) || Strings.isEmpty(getNumero()) || Strings.isEmpty(getCep());
    }

    public void setNewAddress(CadastroGeralAiseEntity cadastroGeral) throws BaseException {
        cadastroGeral.setBairro(getBairro());
        cadastroGeral.setLogradouro(getLogradouro());
        cadastroGeral.setNumero(String.valueOf(getNumero()));
        // The CEP keeps only its digits after '.', '-' and '/' are removed, so 12.345-678 becomes
        // 12345678. A null cep leaves the record's existing value.
        Optional.ofNullable(cep).ifPresent(cep -> cadastroGeral.setCep(new BigDecimal(EloStringUtils.retiraChars(cep, '.', '-', '/'))));
        cadastroGeral.setComplemento(getComplemento());

        // A person address is only created when the list is empty. Existing addresses are left as
        // they are, even though the record's own address changed.
        if (EloListUtils.safeIsEmpty(cadastroGeral.getPessoa().getEnderecos())){
            EnderecoPessoaEntity enderecoPessoa = new EnderecoPessoaEntity();
            EnderecoPessoaPK enderecoPessoaPK = new EnderecoPessoaPK();

            enderecoPessoaPK.setPessoa(cadastroGeral.getPessoa());
            enderecoPessoa.setId(enderecoPessoaPK);
            enderecoPessoa.setBairro(cadastroGeral.getBairro());
            enderecoPessoa.setLogradouroEndereco(cadastroGeral.getLogradouro());
            enderecoPessoa.setNumero(cadastroGeral.getNumero());
            // Reads the record's CEP, which is the value set above, or the record's previous one
            // when cep was null.
            enderecoPessoa.setCep(cadastroGeral.getCep().longValue());
            enderecoPessoa.setComplemento(cadastroGeral.getComplemento());
            
            // The state code comes from the street's city. Any missing link in that chain yields
            // null instead of throwing.
            enderecoPessoa.setUnidadeFederacao(Optional.ofNullable(cadastroGeral.getLogradouro())
                    .map(LogradouroEntity::getId)
                    .map(LogradouroPK::getCidade)
                    .map(CidadeEntity::getUnidadeFederacao)
                    .map(UnidadeFederacaoEntity::getId)
                    .map(UnidadeFederacaoPK::getUnidadeFederacao)
                    .orElse(null)
            );

            cadastroGeral.getPessoa().getEnderecos().add(enderecoPessoa);
        }
    }

    @SuppressWarnings("PMD.DataflowAnomalyAnalysis")
    public void selectBairro(SelectEvent event) {
        setBairro((BairroEntity) event.getObject());
    }

    @SuppressWarnings("PMD.DataflowAnomalyAnalysis")
    public void selectLogradouro(SelectEvent event) {
        setLogradouro((LogradouroEntity) event.getObject());
    }

    public BairroEntity getBairro() {
        return bairro;
    }

    public void setBairro(BairroEntity bairro) {
        this.bairro = bairro;
    }

    public LogradouroEntity getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(LogradouroEntity logradouro) {
        this.logradouro = logradouro;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public CidadeEntity getCidade() {
        return cidade;
    }

    public void setCidade(CidadeEntity cidade) {
        this.cidade = cidade;
    }
}
