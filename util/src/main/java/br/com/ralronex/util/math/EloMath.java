/*
 * Chains BigDecimal arithmetic on one held value: the factories set the start, and each operation
 * replaces the value through EloNumberUtils and returns the same instance, so sharing an instance
 * shares its state. Operands are set to the working scale HALF_UP, with null as zero; without an
 * explicit scale, arithmetic uses the larger of the held and operand scales, and comparison uses
 * the smaller.
 */
package br.com.ralronex.util.math;

import java.math.BigDecimal;

public class EloMath {
	
    public static final BigDecimal CEM = BigDecimal.valueOf(100D);
    
    public static final int DEFAULT_SCALE = 2;
    
    /**
     * Never null once a factory returns, which getScale relies on.
     */
    private BigDecimal value;
    
    private EloMath() {
    }
    
    public static EloMath fromValue(BigDecimal value) {
        return fromValue(value, value == null ? 0 : value.scale());
    }
    
    public static EloMath fromValue(BigDecimal value, int scale) {
        EloMath instance = new EloMath();
        instance.reset(value, scale);
        return instance;
    }

    private EloMath reset(BigDecimal value, int scale) {
        this.value = EloNumberUtils.safeValue(value, scale);
        return this;
    }
    
    public EloMath add(BigDecimal value) {
        return add(value, getScale(value));
    }
    
    public EloMath add(BigDecimal value, int scale) {
        this.value = EloNumberUtils.safeAdd(this.value, value, scale);
        return this;
    }
    
    public BigDecimal getResult() {
        return value;
    }
    
	public EloMath percent(BigDecimal percent) {
		return percent(percent, getScale(percent));
	}
    
    public EloMath percent(BigDecimal percent, int scale) {
        // Example at scale 2: 200 and 15 give 200.00 × 15.00 = 3000.0000, then ÷ 100.00 = 30.00.
        this.value = EloNumberUtils.safeDivide(EloNumberUtils.safeMultiply(this.value, percent, scale), CEM, scale);
        return this;
    }
    
    public EloMath subtract(BigDecimal value) {
        return subtract(value, getScale(value));
    }
    
    public EloMath subtract(BigDecimal value, int scale) {
        this.value = EloNumberUtils.safeSubtract(this.value, value, scale);
        return this;
    }

    public EloMath divide(BigDecimal value) {
        return divide(value, getScale(value));
    }
    
    /**
     * The larger scale keeps operand digits: a held 1.5 with 2.25 works at scale 2.
     */
    private int getScale(BigDecimal value){
        int scale = this.value.scale();
        int valueScale = value == null ? 0 : value.scale();
        if(scale < valueScale){
            scale = valueScale;
        }
        return scale;
    }

	public EloMath divide(BigDecimal value, int scale) {
        // A zero or null divisor leaves the held value unchanged.
        this.value = EloNumberUtils.safeDivide(this.value, value, scale);
        return this;
    }
    
    public EloMath multiply(BigDecimal value) {
        return multiply(value, getScale(value));
    }
    
    public EloMath multiply(BigDecimal value, int scale) {
        // The product is not rescaled, so scale 2 leaves four decimals, which later default scales
        // inherit.
        this.value = EloNumberUtils.safeMultiply(this.value, value, scale);
        return this;
    }
    
    public int compareResultTo(BigDecimal value) {
        return compareResultTo(value, getLowScale(value));
    }

    public int compareResultTo(BigDecimal value, int scale) {
        return EloNumberUtils.safeCompare(this.value, value, scale);
    }
    
    
    /**
     * Rounds both sides to the smaller scale: a held 2.345 against 2.35 compares equal.
     */
    private int getLowScale(BigDecimal value){
        int scale = this.value.scale();
        int valueScale = value == null ? 0 : value.scale();
        if(scale > valueScale){
            scale = valueScale;
        }
        return scale;
    }

	public EloMath add(EloMath eloMath) {
		add(eloMath.getResult());
		return this;
	}
	
	public EloMath subtract(EloMath eloMath) {
		subtract(eloMath.getResult());
		return this;
	}
	
	public EloMath subtract(EloMath eloMath, int scale) {
		subtract(eloMath.getResult(), scale);
		return this;
	}
	
	public EloMath reset(EloMath eloMath) {
		return reset(eloMath.getResult());
	}

	public EloMath reset(BigDecimal value) {
		return reset(value, value == null ? 0 : value.scale());
	}
	
	public EloMath percentOf(EloMath eloMath) {
		return percentOf(eloMath.getResult());
	}
	
	public EloMath percentOf(BigDecimal value) {
		// At least two decimals, so 1 of 3 gives 33.33, not 33.
		return percentOf(value, Math.max(getScale(value), DEFAULT_SCALE));
	}
	
	public EloMath percentOf(BigDecimal value, int scale) {
        // Gives the held value as a percentage of the argument: 30 of 200 gives 15.00; a zero or
        // null base leaves the held value times 100.
        this.value = EloNumberUtils.safeDivide(EloNumberUtils.safeMultiply(this.value, CEM, scale), value, scale);
        return this;
    }
    
}
