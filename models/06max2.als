-- max2 in one file, IMP's syntax and semantics included (as in imp.als and imp/syntax.als),
-- since a model parsed from a string cannot open the modules of its folder.
abstract sig IntVar {}

-- IMP's big-step semantics: an Exec is one executed command, run from the state pre and ending
-- in post; first and second are the runs it rests on.
sig Exec { cmd: Cmd, pre, post: IntVar -> one Int, first, second: lone Exec }

fun val[s: IntVar -> Int, o: IntVar + Int]: Int { (o & IntVar).s + (o & Int) }

fun aval[e: AExp, s: IntVar -> Int]: Int {
	let l = val[s, e.left], r = val[s, e.right] |
		e in Add => plus[l, r] else e in Sub => minus[l, r] else mul[l, r]
}

pred bval[e: BExp, s: IntVar -> Int] {
	let l = val[s, e.left], r = val[s, e.right] {
		e in GEQ => l >= r
		e in NEQ => l != r
		e in LEQ => l <= r
		e in GTH => l > r
		e in EQ => l = r
	}
}

pred runs[e: Exec, c: Cmd, s: IntVar -> Int] { e.cmd = c and e.pre = s }

fact semantics {
	no e: Exec | e in e.^(first + second)
	all e: Exec | let c = e.cmd, s = e.pre {
		c in Skip + AssignE => no e.first + e.second
		c in Skip => e.post = s
		c in AssignE => e.post = s ++ c.lhs -> aval[c.rhs, s]
		c in SComp => runs[e.first, c.cur, s] and runs[e.second, c.next, e.first.post]
			and e.post = e.second.post
		c in Cond => no e.second and (bval[c.cond, s] => runs[e.first, c.then, s]
			else some c.elsen => runs[e.first, c.elsen, s] else no e.first)
		c in Cond => (some e.first => e.post = e.first.post else e.post = s)
		c in While => (bval[c.guard, s] => runs[e.first, c.body, s] and runs[e.second, c, e.first.post]
			and e.post = e.second.post else no e.first + e.second and e.post = s)
	}
}

-- A sample: the program run from pre ends with out in OutLoc.
pred sample[root: Cmd, pre: IntVar -> Int, out: IntVar -> Int] {
	some e: Exec | runs[e, root, pre] and out in e.post
}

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

-- max2: the larger of InLoc1 and InLoc2 into OutLoc.
one sig InLoc1, InLoc2, OutLoc extends IntVar {}
one sig Synt { root: Cmd }
fact { program[Synt.root] }

fact samples {
	sample[Synt.root, InLoc1 -> 3 + InLoc2 -> 5 + OutLoc -> 0, OutLoc -> 5]
	sample[Synt.root, InLoc1 -> 6 + InLoc2 -> -2 + OutLoc -> 0, OutLoc -> 6]
	sample[Synt.root, InLoc1 -> -4 + InLoc2 -> -1 + OutLoc -> 0, OutLoc -> -1]
	sample[Synt.root, InLoc1 -> 5 + InLoc2 -> 2 + OutLoc -> 0, OutLoc -> 5]
}
run {} for 3 but 4 Int, 8 Exec
