module imp/syntax[IntVar]

-- IMP's syntax: commands over int variables. An expression puts a variable on the left and a
-- variable or an integer on the right.
abstract sig Cmd {}
sig Skip extends Cmd {}
sig AssignE extends Cmd { lhs: IntVar, rhs: AExp }
sig SComp extends Cmd { cur, next: Cmd }
sig Cond extends Cmd { cond: BExp, then: Cmd, elsen: lone Cmd }
sig While extends Cmd { guard: BExp, body: Cmd }

abstract sig Exp { left: IntVar, right: IntVar + Int }
abstract sig AExp extends Exp {}
sig Add, Sub, Mult extends AExp {}
abstract sig BExp extends Exp {}
sig GEQ, NEQ, LEQ, GTH, EQ extends BExp {}

fun children: Cmd -> Cmd { cur + SComp <: next + then + elsen + body }

-- One program tree: every command reachable from root, each with at most one parent, no cycle,
-- and each expression used once.
pred program[root: Cmd] {
	Cmd = root.*children
	all c: Cmd | lone children.c and c not in c.^children
	all e: AExp | one rhs.e
	all e: BExp | one (cond + guard).e
}
