/*
 * Mutable carrier for a calculation's inputs and results: five BigDecimal amounts, three dates, a
 * status code, a debt code and a FormaCorrecaoVo. It holds data only and computes nothing. An
 * instance is made in one of two ways: the public constructor followed by setters, or the nested
 * Builder obtained from novoValorCalculo(), chained, and finished with criar(). Both paths start
 * the five amounts at BigDecimal.ZERO, while the dates, status, debt code and correction form
 * start null.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.math.BigDecimal;
import java.util.Date;

public class ValoresCalculoVO {
    private BigDecimal valor;
    private BigDecimal valorCorrecao;
    private BigDecimal valorJuros;
    private BigDecimal valorMulta;
    private BigDecimal valorDesconto;
    private Date dataLancamento;
    private Date dataVencimento;
    private Date dataPagamento;
    private Long situacaoParcela;
    private String codigoDivida;
    private FormaCorrecaoVo formaCorrecaoVo;
    
	/**
	 * Zero defaults mean an amount that is never set reads as zero rather than null. A setter that
	 * is passed null still replaces the zero with null.
	 */
	public ValoresCalculoVO() {
    	this.valor = BigDecimal.ZERO;
    	this.valorCorrecao = BigDecimal.ZERO;
    	this.valorJuros = BigDecimal.ZERO;
    	this.valorMulta = BigDecimal.ZERO;
    	this.valorDesconto = BigDecimal.ZERO;
    }
    
    public BigDecimal getValor() {
        return valor;
    }
    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }
    public BigDecimal getValorCorrecao() {
        return valorCorrecao;
    }
    public void setValorCorrecao(BigDecimal valorCorrecao) {
        this.valorCorrecao = valorCorrecao;
    }
    public BigDecimal getValorJuros() {
        return valorJuros;
    }
    public void setValorJuros(BigDecimal valorJuros) {
        this.valorJuros = valorJuros;
    }
    public BigDecimal getValorMulta() {
        return valorMulta;
    }
    public void setValorMulta(BigDecimal valorMulta) {
        this.valorMulta = valorMulta;
    }
    public BigDecimal getValorDesconto() {
        return valorDesconto;
    }
    public void setValorDesconto(BigDecimal valorDesconto) {
        this.valorDesconto = valorDesconto;
    }
    public Date getDataVencimento() {
        return dataVencimento;
    }
    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }
    public Date getDataPagamento() {
        return dataPagamento;
    }
    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }
    public Long getSituacaoParcela() {
        return situacaoParcela;
    }
    public void setSituacaoParcela(Long situacaoParcela) {
        this.situacaoParcela = situacaoParcela;
    }
    public String getCodigoDivida() {
		return codigoDivida;
	}
    public void setCodigoDivida(String codigoDivida) {
		this.codigoDivida = codigoDivida;
	}
    
    public void setFormaCorrecaoVo(FormaCorrecaoVo formaCorrecaoVo) {
		this.formaCorrecaoVo = formaCorrecaoVo;
	}
    
    /**
     * The text lists nine fields. dataLancamento and formaCorrecaoVo do not appear in it.
     */
    @Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ValoresCalculoVO [valor=");
		builder.append(valor);
		builder.append(", valorCorrecao=");
		builder.append(valorCorrecao);
		builder.append(", valorJuros=");
		builder.append(valorJuros);
		builder.append(", valorMulta=");
		builder.append(valorMulta);
		builder.append(", valorDesconto=");
		builder.append(valorDesconto);
		builder.append(", dataVencimento=");
		builder.append(dataVencimento);
		builder.append(", dataPagamento=");
		builder.append(dataPagamento);
		builder.append(", situacaoParcela=");
		builder.append(situacaoParcela);
		builder.append(", codigoDivida=");
		builder.append(codigoDivida);
		builder.append("]");
		return builder.toString();
	}
    
   /**
    * Reads the field written by setFormaCorrecaoVo. The getter's name lacks the Vo suffix, so by
    * JavaBeans naming the two methods describe different properties.
    */
   public FormaCorrecaoVo getFormaCorrecao() {
	   return formaCorrecaoVo;
   }

	public Date getDataLancamento() {
		return dataLancamento;
	}

	public void setDataLancamento(Date dataLancamento) {
		this.dataLancamento = dataLancamento;
	}

	/**
	 * Mirrors every field of the outer class. Each method stores its argument and returns this
	 * same builder, so calls can chain in any order, and a later call for the same field
	 * overwrites an earlier one. Nothing reaches a ValoresCalculoVO until criar() runs.
	 */
	public static class Builder {
        
        private BigDecimal valor;
        private BigDecimal valorCorrecao;
        private BigDecimal valorJuros;
        private BigDecimal valorMulta;
        private BigDecimal valorDesconto;
        private Date dataLancamento;
        private Date dataVencimento;
        private Date dataPagamento;
        private Long situacaoParcela;
        private String codigoDivida;
        private FormaCorrecaoVo formaCorrecaoVo;
        
        /**
         * Uses the same zero defaults as the public constructor, so a build with no amount calls
         * matches an object from new ValoresCalculoVO().
         */
        public Builder() {
        	this.valor = BigDecimal.ZERO;
        	this.valorCorrecao = BigDecimal.ZERO;
        	this.valorJuros = BigDecimal.ZERO;
        	this.valorMulta = BigDecimal.ZERO;
        	this.valorDesconto = BigDecimal.ZERO;
        }

        public Builder valor(BigDecimal valor) {
            this.valor = valor;
            return this;
        }

        public Builder valorCorrecao(BigDecimal valorCorrecao) {
            this.valorCorrecao = valorCorrecao;
            return this;
        }

        public Builder valorJuros(BigDecimal valorJuros) {
            this.valorJuros = valorJuros;
            return this;
        }

        public Builder valorMulta(BigDecimal valorMulta) {
            this.valorMulta = valorMulta;
            return this;
        }

        public Builder valorDesconto(BigDecimal valorDesconto) {
            this.valorDesconto = valorDesconto;
            return this;
        }

        public Builder dataLancamento(Date dataLancamento) {
			this.dataLancamento = dataLancamento;
			return this;
		}
        
        public Builder dataVencimento(Date dataVencimento) {
            this.dataVencimento = dataVencimento;
            return this;
        }
        
        public Builder dataPagamento(Date dataPagamento) {
            this.dataPagamento = dataPagamento;
            return this;
        }

        public Builder situacaoParcela(Long situacaoParcela) {
			this.situacaoParcela = situacaoParcela;
			return this;
		}

        public Builder codigoDivida(String codigoDivida) {
			this.codigoDivida = codigoDivida;
			return this;
		}
        
        public Builder formaCorrecaoVo(FormaCorrecaoVo formaCorrecaoVo) {
			this.formaCorrecaoVo = formaCorrecaoVo;
			return this;
		}
        
        /**
         * Can be called more than once. Each call returns a new instance holding the builder's
         * current values. The Date and other references are assigned directly, not copied, so
         * instances from the same builder share those objects.
         */
        public ValoresCalculoVO criar() {
            return new ValoresCalculoVO(this);
        }
    }

    /**
     * Static entry point for the builder path. It is the same as calling new Builder().
     */
    public static Builder novoValorCalculo() {
        return new Builder();
    }

    /**
     * Private, so only the nested Builder can call it. It copies every field as given with no
     * validation: a null passed to valor(...) arrives here as null.
     */
    private ValoresCalculoVO(Builder builder) {
        this.valor = builder.valor;
        this.valorCorrecao = builder.valorCorrecao;
        this.valorJuros = builder.valorJuros;
        this.valorMulta = builder.valorMulta;
        this.valorDesconto = builder.valorDesconto;
        this.dataLancamento = builder.dataLancamento;
        this.dataVencimento = builder.dataVencimento;
        this.dataPagamento = builder.dataPagamento;
        this.situacaoParcela = builder.situacaoParcela;
        this.codigoDivida = builder.codigoDivida;
        this.formaCorrecaoVo = builder.formaCorrecaoVo;
    }
}
